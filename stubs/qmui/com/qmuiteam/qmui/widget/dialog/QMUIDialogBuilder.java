package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the QMUI kit's dialog builder: the title and content go above a row of buttons,
 * one per action, whose listener gets the dialog and the button's index.
 */
public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder> {

    protected final Context context;
    protected final LinearLayout content;
    protected final int padding;
    private final LinearLayout actions;
    private final QMUIDialog dialog;

    protected QMUIDialogBuilder(Context context) {
        this.context = context;
        dialog = new QMUIDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        actions = new LinearLayout(context);
    }

    @SuppressWarnings("unchecked")
    public T setTitle(int resId) {
        TextView title = new TextView(context);
        title.setText(resId);
        title.setTextSize(18);
        title.setPadding(padding, padding, padding, 0);
        content.addView(title);
        return (T) this;
    }

    public T addAction(int textRes, QMUIDialogAction.ActionListener listener) {
        return addAction(0, textRes, 0, listener);
    }

    /**
     * The icon and the action's prop (such as the negative style) are not drawn by this stand-in.
     */
    @SuppressWarnings("unchecked")
    public T addAction(int iconRes, int textRes, int prop, final QMUIDialogAction.ActionListener listener) {
        final int index = actions.getChildCount();
        Button button = new Button(context);
        button.setText(textRes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog, index);
            }
        });
        actions.addView(button);
        return (T) this;
    }

    public QMUIDialog show() {
        content.addView(actions);
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }
}
