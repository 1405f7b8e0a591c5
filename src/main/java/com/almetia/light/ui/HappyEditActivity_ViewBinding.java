/*
 * Connects a HappyEditActivity to the views of its inflated layout and routes their clicks into
 * the activity. The constructor looks up each view by resource id under source and stores it in
 * the matching activity field. For clickable views it also installs a DebouncingOnClickListener
 * that forwards to an activity method. unbind() reverses all of this. The constructor needs the
 * layout to already exist under source, and the target field is the shared state both methods use
 * to tell a live binding from a cleared one.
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

public class HappyEditActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind() sets it to null; that null is how a second unbind()
     * call is detected.
     */
    private HappyEditActivity target;

    // Click targets, kept so their listeners can be cleared on unbind
    private View tvRgb1View;
    private View tvRgb2View;
    private View tvRgb3View;
    private View tvRgb4View;
    private View tvRgb5View;
    private View tvRgb6View;
    private View tvhRgb1View;
    private View tvhRgb2View;
    private View tvhRgb3View;
    private View tvhRgb4View;
    private View tvhRgb5View;
    private View tvhRgb6View;
    private View cbDirectionView;
    /**
     * tv_back and tv_save have no activity field, so these two references are the only handle
     * unbind() has on them.
     */
    private View tvBackView;
    private View tvSaveView;

    /**
     * If any required id is missing from source, the Utils lookups throw with the quoted
     * description naming the field or method. A layout lacking one of these views therefore fails
     * here rather than later with a null field.
     */
    public HappyEditActivity_ViewBinding(final HappyEditActivity target, View source) {
        this.target = target;

        // view is reused as a scratch variable for each clickable view: it is looked up once, cast
        // into the field, remembered for unbind() and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_rgb1, "field 'mTvRgb1' and method 'rgb1'");
        // castView throws if the view under tv_rgb1 is not a TextView; the uncast View is what
        // gets stored and wired.
        target.mTvRgb1 = Utils.castView(view, R.id.tv_rgb1, "field 'mTvRgb1'", TextView.class);
        tvRgb1View = view;
        // The debouncing listener calls doClick and then ignores further clicks until a posted
        // task re-enables it. Two taps landing in the same frame therefore reach rgb1 only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rgb1(v);
            }
        });
        // The tv_rgb2 to tv_rgb6 blocks repeat the same lookup, cast, store and wire steps, each
        // routed to its own numbered activity method.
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
        // The six cb_rgb check boxes get no listener here, so a single typed lookup is enough and
        // no View reference is kept for unbind().
        target.mCbRgb1 = Utils.findRequiredViewAsType(source, R.id.cb_rgb1, "field 'mCbRgb1'", CheckBox.class);
        target.mCbRgb2 = Utils.findRequiredViewAsType(source, R.id.cb_rgb2, "field 'mCbRgb2'", CheckBox.class);
        target.mCbRgb3 = Utils.findRequiredViewAsType(source, R.id.cb_rgb3, "field 'mCbRgb3'", CheckBox.class);
        target.mCbRgb4 = Utils.findRequiredViewAsType(source, R.id.cb_rgb4, "field 'mCbRgb4'", CheckBox.class);
        target.mCbRgb5 = Utils.findRequiredViewAsType(source, R.id.cb_rgb5, "field 'mCbRgb5'", CheckBox.class);
        target.mCbRgb6 = Utils.findRequiredViewAsType(source, R.id.cb_rgb6, "field 'mCbRgb6'", CheckBox.class);
        // The tvh_rgb views follow the tv_rgb pattern but fill the mTvHRgb fields and call hrgb1
        // to hrgb6.
        view = Utils.findRequiredView(source, R.id.tvh_rgb1, "field 'mTvHRgb1' and method 'hrgb1'");
        target.mTvHRgb1 = Utils.castView(view, R.id.tvh_rgb1, "field 'mTvHRgb1'", TextView.class);
        tvhRgb1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hrgb1(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvh_rgb2, "field 'mTvHRgb2' and method 'hrgb2'");
        target.mTvHRgb2 = Utils.castView(view, R.id.tvh_rgb2, "field 'mTvHRgb2'", TextView.class);
        tvhRgb2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hrgb2(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvh_rgb3, "field 'mTvHRgb3' and method 'hrgb3'");
        target.mTvHRgb3 = Utils.castView(view, R.id.tvh_rgb3, "field 'mTvHRgb3'", TextView.class);
        tvhRgb3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hrgb3(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvh_rgb4, "field 'mTvHRgb4' and method 'hrgb4'");
        target.mTvHRgb4 = Utils.castView(view, R.id.tvh_rgb4, "field 'mTvHRgb4'", TextView.class);
        tvhRgb4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hrgb4(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvh_rgb5, "field 'mTvHRgb5' and method 'hrgb5'");
        target.mTvHRgb5 = Utils.castView(view, R.id.tvh_rgb5, "field 'mTvHRgb5'", TextView.class);
        tvhRgb5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hrgb5(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvh_rgb6, "field 'mTvHRgb6' and method 'hrgb6'");
        target.mTvHRgb6 = Utils.castView(view, R.id.tvh_rgb6, "field 'mTvHRgb6'", TextView.class);
        tvhRgb6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hrgb6(v);
            }
        });
        // Like the cb_rgb boxes, the cbh_rgb boxes are field-only bindings with nothing to clear
        // except the field.
        target.mCbHRgb1 = Utils.findRequiredViewAsType(source, R.id.cbh_rgb1, "field 'mCbHRgb1'", CheckBox.class);
        target.mCbHRgb2 = Utils.findRequiredViewAsType(source, R.id.cbh_rgb2, "field 'mCbHRgb2'", CheckBox.class);
        target.mCbHRgb3 = Utils.findRequiredViewAsType(source, R.id.cbh_rgb3, "field 'mCbHRgb3'", CheckBox.class);
        target.mCbHRgb4 = Utils.findRequiredViewAsType(source, R.id.cbh_rgb4, "field 'mCbHRgb4'", CheckBox.class);
        target.mCbHRgb5 = Utils.findRequiredViewAsType(source, R.id.cbh_rgb5, "field 'mCbHRgb5'", CheckBox.class);
        target.mCbHRgb6 = Utils.findRequiredViewAsType(source, R.id.cbh_rgb6, "field 'mCbHRgb6'", CheckBox.class);
        // cb_direction is both a bound CheckBox field and a click target, so it gets the cast, the
        // stored View and a listener.
        view = Utils.findRequiredView(source, R.id.cb_direction, "field 'mCbDirection' and method 'direction'");
        target.mCbDirection = Utils.castView(view, R.id.cb_direction, "field 'mCbDirection'", CheckBox.class);
        cbDirectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // direction() takes no argument, so the clicked view handed to doClick is not
                // passed on.
                target.direction();
            }
        });
        // No listener is set on the speed bar here, so its changes reach the activity only through
        // whatever listener the activity registers itself.
        target.mBarSpeed = Utils.findRequiredViewAsType(source, R.id.bar_speed, "field 'mBarSpeed'", SeekBar.class);
        target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
        // This lookup exists only for the click, which is why the description names just the
        // method.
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
        // Copying target into a local lets the field be cleared first while the activity's view
        // fields are still nulled through the local.
        HappyEditActivity target = this.target;
        // A second call finds target already null and throws, so the owner must call unbind() only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the old layout's views. Activity
        // code that reads them after unbind() sees null.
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
        target.mTvHRgb1 = null;
        target.mTvHRgb2 = null;
        target.mTvHRgb3 = null;
        target.mTvHRgb4 = null;
        target.mTvHRgb5 = null;
        target.mTvHRgb6 = null;
        target.mCbHRgb1 = null;
        target.mCbHRgb2 = null;
        target.mCbHRgb3 = null;
        target.mCbHRgb4 = null;
        target.mCbHRgb5 = null;
        target.mCbHRgb6 = null;
        target.mCbDirection = null;
        target.mBarSpeed = null;
        target.mTvSpeed = null;

        // Each listener is removed before its view reference is dropped. The anonymous listener
        // captures the activity, so otherwise the view would keep the activity reachable.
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
        tvhRgb1View.setOnClickListener(null);
        tvhRgb1View = null;
        tvhRgb2View.setOnClickListener(null);
        tvhRgb2View = null;
        tvhRgb3View.setOnClickListener(null);
        tvhRgb3View = null;
        tvhRgb4View.setOnClickListener(null);
        tvhRgb4View = null;
        tvhRgb5View.setOnClickListener(null);
        tvhRgb5View = null;
        tvhRgb6View.setOnClickListener(null);
        tvhRgb6View = null;
        // cb_direction, tv_back and tv_save are cleared the same way as the swatch views, which
        // ends every listener this binding installed.
        cbDirectionView.setOnClickListener(null);
        cbDirectionView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
