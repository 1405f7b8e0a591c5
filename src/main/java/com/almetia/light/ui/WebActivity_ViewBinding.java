/*
 * Binds WebActivity's title TextView and WebView fields from the layout rooted at source and
 * routes clicks on tv_back to back. unbind may run only once, and it clears both fields and the
 * back listener.
 */
package com.almetia.light.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almetia.light.R;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    private View viewBack;

    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an error naming the field when the id is missing or the
        // view is of another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Held locally so that this.target can be cleared before the activity's fields are reset
        // through the copy.
        WebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mWebView = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
