/*
 * Connects a ColorGradientActivity to its layout. The constructor looks up each required view by
 * id under source, stores the typed views in the activity's fields, and attaches click listeners
 * that forward to threeColorGradient, sevenColorGradient, back and save. Views that received a
 * listener are kept here so unbind can detach them. unbind may run once; it clears the activity's
 * view fields and every listener set here.
 */
package com.almetia.light.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almetia.light.R;

public class ColorGradientActivity_ViewBinding implements Unbinder {
    private ColorGradientActivity target;

    private View threeColorGradientView;
    private View sevenColorGradientView;
    private View backView;
    private View saveView;

    public ColorGradientActivity_ViewBinding(final ColorGradientActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method for the error raised when this id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.rb_three_color_gradient, "field 'mRbThreeColorGradient' and method 'threeColorGradient'");
        target.mRbThreeColorGradient = Utils.castView(view, R.id.rb_three_color_gradient, "field 'mRbThreeColorGradient'", RadioButton.class);
        threeColorGradientView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity sets its gradient type and saves immediately, so this one tap
                // reaches the device without pressing save.
                target.threeColorGradient();
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_seven_color_gradient, "field 'mRbSevenColorGradient' and method 'sevenColorGradient'");
        target.mRbSevenColorGradient = Utils.castView(view, R.id.rb_seven_color_gradient, "field 'mRbSevenColorGradient'", RadioButton.class);
        sevenColorGradientView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sevenColorGradient();
            }
        });
        // The seek bar and speed label get no listener here, because the activity attaches the
        // bar's change listener itself in onCreate.
        target.mBarSpeed = Utils.findRequiredViewAsType(source, R.id.bar_speed, "field 'mBarSpeed'", SeekBar.class);
        target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
        // back receives the clicked view, while save is called without any argument.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        ColorGradientActivity target = this.target;
        // target is read and cleared first, so a second unbind fails with this exception instead
        // of touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRbThreeColorGradient = null;
        target.mRbSevenColorGradient = null;
        target.mBarSpeed = null;
        target.mTvSpeed = null;

        // Detaching each listener drops the anonymous listener that holds target, so the views
        // stop referring to the activity after unbinding.
        threeColorGradientView.setOnClickListener(null);
        threeColorGradientView = null;
        sevenColorGradientView.setOnClickListener(null);
        sevenColorGradientView = null;
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
