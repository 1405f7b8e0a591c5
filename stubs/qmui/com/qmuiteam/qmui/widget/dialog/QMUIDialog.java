package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the QMUI kit's dialog, on a plain android.app.Dialog: a message dialog with a
 * title, a message and a row of buttons.
 */
public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
    }

    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(int resId) {
            TextView message = new TextView(context);
            message.setText(resId);
            message.setPadding(padding, padding, padding, padding);
            content.addView(message);
            return this;
        }
    }
}
