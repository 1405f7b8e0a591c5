/*
 * Connects a LightLengthActivity to its layout. The constructor stores the length bar and its
 * label in the activity's fields and wires the back and save views to the activity through
 * debouncing click listeners. unbind() clears those fields and listeners, and may be called only
 * once.
 */
package com.almetia.light.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almetia.light.R;

public class LightLengthActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; unbind() nulls it first, and a second call finds it null and
     * throws.
     */
    private LightLengthActivity target;

    // Click targets, kept so their listeners can be cleared on unbind
    private View tvBackView;
    private View tvSaveView;

    public LightLengthActivity_ViewBinding(final LightLengthActivity target, View source) {
        this.target = target;

        View view;
        // A missing id under source throws here with the quoted field description rather than
        // leaving the field null.
        target.mBarLength = Utils.findRequiredViewAsType(source, R.id.bar_length, "field 'mBarLength'", SeekBar.class);
        target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
        // tv_back and tv_save are bound only for their clicks; the stored View fields are how
        // unbind() reaches their listeners.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // save() takes no argument, so the clicked view is not passed on.
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        LightLengthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLength = null;
        target.mTvLength = null;

        // Listeners are removed before the references are dropped, so the views no longer keep the
        // captured activity reachable.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
