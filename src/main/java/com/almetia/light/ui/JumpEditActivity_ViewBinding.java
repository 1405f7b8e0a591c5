/*
 * Connects a JumpEditActivity to the views of its inflated layout. The constructor finds each
 * required view under source and stores the typed view in the activity's field. It gives the six
 * swatches plus the back and save views a debouncing click listener that calls the matching
 * activity method. unbind() undoes this once, nulling the activity fields and removing every
 * listener it installed; a second call throws because target is already null.
 */
package com.almetia.light.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almetia.light.R;

public class JumpEditActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; unbind() nulls it first, so it doubles as the already-cleared
     * marker.
     */
    private JumpEditActivity target;

    // Click targets, kept so their listeners can be cleared on unbind
    private View tvRgb1View;
    private View tvRgb2View;
    private View tvRgb3View;
    private View tvRgb4View;
    private View tvRgb5View;
    private View tvRgb6View;
    /**
     * tv_back and tv_save have no activity field, so these references are the only way unbind()
     * reaches their listeners.
     */
    private View tvBackView;
    private View tvSaveView;

    /**
     * Each Utils lookup throws with the quoted description if its id is missing under source, so
     * an incomplete layout fails at bind time rather than with a null field later.
     */
    public JumpEditActivity_ViewBinding(final JumpEditActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_rgb1, "field 'mTvRgb1' and method 'rgb1'");
        // castView checks that tv_rgb1 really is a TextView and throws otherwise; the uncast View
        // is what is kept for unbind().
        target.mTvRgb1 = Utils.castView(view, R.id.tv_rgb1, "field 'mTvRgb1'", TextView.class);
        tvRgb1View = view;
        // The debouncing listener calls doClick and then ignores clicks until a posted task
        // re-enables it, so a rapid double tap toggles the box once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rgb1(v);
            }
        });
        // The remaining swatch blocks repeat these steps, each calling its own numbered rgb
        // method.
        view = Utils.findRequiredView(source, R.id.tv_rgb2, "field 'mTvRgb2' and method 'rgb2'");
        target.mTvRgb2 = Utils.castView(view, R.id.tv_rgb2, "field 'mTvRgb2'", TextView.class);
        tvRgb2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rgb2(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rgb3, "field 'mTvRgb3' and method 'rgb3'");
        target.mTvRgb3 = Utils.castView(view, R.id.tv_rgb3, "field 'mTvRgb3'", TextView.class);
        tvRgb3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rgb3(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rgb4, "field 'mTvRgb4' and method 'rgb4'");
        target.mTvRgb4 = Utils.castView(view, R.id.tv_rgb4, "field 'mTvRgb4'", TextView.class);
        tvRgb4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rgb4(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rgb5, "field 'mTvRgb5' and method 'rgb5'");
        target.mTvRgb5 = Utils.castView(view, R.id.tv_rgb5, "field 'mTvRgb5'", TextView.class);
        tvRgb5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rgb5(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rgb6, "field 'mTvRgb6' and method 'rgb6'");
        target.mTvRgb6 = Utils.castView(view, R.id.tv_rgb6, "field 'mTvRgb6'", TextView.class);
        tvRgb6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rgb6(v);
            }
        });
        // The check boxes get no listener here; they change only when the activity's rgb handlers
        // toggle them, so no View reference is stored.
        target.mCbRgb1 = Utils.findRequiredViewAsType(source, R.id.cb_rgb1, "field 'mCbRgb1'", CheckBox.class);
        target.mCbRgb2 = Utils.findRequiredViewAsType(source, R.id.cb_rgb2, "field 'mCbRgb2'", CheckBox.class);
        target.mCbRgb3 = Utils.findRequiredViewAsType(source, R.id.cb_rgb3, "field 'mCbRgb3'", CheckBox.class);
        target.mCbRgb4 = Utils.findRequiredViewAsType(source, R.id.cb_rgb4, "field 'mCbRgb4'", CheckBox.class);
        target.mCbRgb5 = Utils.findRequiredViewAsType(source, R.id.cb_rgb5, "field 'mCbRgb5'", CheckBox.class);
        target.mCbRgb6 = Utils.findRequiredViewAsType(source, R.id.cb_rgb6, "field 'mCbRgb6'", CheckBox.class);
        // The speed bar's change listener is attached by the activity in onCreate, not here.
        target.mBarSpeed = Utils.findRequiredViewAsType(source, R.id.bar_speed, "field 'mBarSpeed'", SeekBar.class);
        target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
        // This lookup exists only for the click, hence the description naming just the method.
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
                target.save(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets target be cleared before the activity fields are nulled through it.
        JumpEditActivity target = this.target;
        // A repeated unbind() finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code that reads these view fields sees null.
        target.mTvRgb1 = null;
        target.mTvRgb2 = null;
        target.mTvRgb3 = null;
        target.mTvRgb4 = null;
        target.mTvRgb5 = null;
        target.mTvRgb6 = null;
        target.mCbRgb1 = null;
        target.mCbRgb2 = null;
        target.mCbRgb3 = null;
        target.mCbRgb4 = null;
        target.mCbRgb5 = null;
        target.mCbRgb6 = null;
        target.mBarSpeed = null;
        target.mTvSpeed = null;

        // Removing each listener before dropping the view breaks the path from the view to the
        // activity captured by the listener.
        tvRgb1View.setOnClickListener(null);
        tvRgb1View = null;
        tvRgb2View.setOnClickListener(null);
        tvRgb2View = null;
        tvRgb3View.setOnClickListener(null);
        tvRgb3View = null;
        tvRgb4View.setOnClickListener(null);
        tvRgb4View = null;
        tvRgb5View.setOnClickListener(null);
        tvRgb5View = null;
        tvRgb6View.setOnClickListener(null);
        tvRgb6View = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
