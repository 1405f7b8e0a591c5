/*
 * Wires ChangeBleDialog to its layout. The constructor finds the text field and the OK and Cancel
 * views by id, throwing if any is missing, and routes their clicks to ok and close through
 * debouncing listeners, which ignore further clicks that arrive in quick succession.
 */
package com.almetia.light.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almetia.light.R;

public class ChangeBleDialog_ViewBinding implements Unbinder {
    private ChangeBleDialog target;

    /**
     * Kept so unbind can detach their click listeners.
     */
    private View okView;
    private View cancelView;

    public ChangeBleDialog_ViewBinding(final ChangeBleDialog target, View source) {
        this.target = target;

        target.mEtBle = Utils.findRequiredViewAsType(source, R.id.et_ble, "field 'mEtBle'", EditText.class);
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
        // After the first unbind target is null, so later calls return here.
        if (target == null) {
            return;
        }
        target.mEtBle = null;
        target = null;
        // Removing the listeners drops the references to target that the anonymous listeners hold.
        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
