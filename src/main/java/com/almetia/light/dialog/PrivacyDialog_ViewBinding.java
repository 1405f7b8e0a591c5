/*
 * Connects the privacy layout's three buttons to agree, decline and policy through debouncing
 * listeners, and unbind detaches them. No view is stored into the dialog, so unbind only has its
 * own references to drop.
 */
package com.almetia.light.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almetia.light.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
    private PrivacyDialog target;

    private View okView;
    private View cancelView;
    private View policyView;

    public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
        this.target = target;

        // agree receives the clicked view, which it hands on to the sure listener.
        okView = Utils.findRequiredView(source, R.id.tv_ok, "method 'agree'");
        // DebouncingOnClickListener skips clicks that come right after an accepted one, using a
        // static flag that AppTest resets before each test.
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.agree(view);
            }
        });
        cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'decline'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.decline();
            }
        });
        policyView = Utils.findRequiredView(source, R.id.tv_policy, "method 'policy'");
        policyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.policy();
            }
        });
    }

    @Override
    public void unbind() {
        // A repeat call returns early, since the first call cleared target.
        if (target == null) {
            return;
        }
        target = null;
        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        policyView.setOnClickListener(null);
        policyView = null;
    }
}
