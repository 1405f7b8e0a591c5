package com.qmuiteam.qmui.widget.dialog;

/**
 * Stand-in for the QMUI kit's dialog action: only the click listener that the app implements.
 */
public class QMUIDialogAction {

    public interface ActionListener {
        /**
         * @param index position of the pressed button, in the order the actions were added
         */
        void onClick(QMUIDialog dialog, int index);
    }
}
