/*
 * Wires the login dialog to its inflated layout: the constructor stores the password field in the
 * dialog and gives the ok and cancel buttons debouncing listeners that call ok and close, and
 * unbind undoes all of it. ButterKnife.bind in onCreateView creates this object.
 */
package com.almetia.light.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almetia.light.R;

/**
 * Also binds ModifyPwdDialog, whose layout has the same ids.
 */
public class InputPwdDialog_ViewBinding implements Unbinder {
    private InputPwdDialog target;

    private View okView;
    private View cancelView;

    public InputPwdDialog_ViewBinding(final InputPwdDialog target, View source) {
        this.target = target;

        // The findRequired calls fail at bind time when the id is absent from the layout, naming
        // the field or method in the message.
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        okView = Utils.findRequiredView(source, R.id.tv_ok, "method 'ok'");
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ok();
            }
        });
        cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'close'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind returns here, because the first one cleared target.
        if (target == null) {
            return;
        }
        target.mEtPwd = null;
        target = null;
        // Clearing the listeners drops the anonymous classes' hold on the dialog, so the released
        // views can no longer call ok or close on it.
        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
