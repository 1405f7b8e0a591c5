/*
 * Routes clicks on tv_chinese and tv_english to the dialog's chinese and english handlers through
 * debouncing listeners; unbind removes both listeners and drops the references.
 */
package com.almetia.light.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almetia.light.R;

public class SelectLanguageDialog_ViewBinding implements Unbinder {
    private SelectLanguageDialog target;

    private View chineseView;
    private View englishView;

    public SelectLanguageDialog_ViewBinding(final SelectLanguageDialog target, View source) {
        this.target = target;

        chineseView = Utils.findRequiredView(source, R.id.tv_chinese, "method 'chinese'");
        chineseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chinese();
            }
        });
        englishView = Utils.findRequiredView(source, R.id.tv_english, "method 'english'");
        englishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.english();
            }
        });
    }

    @Override
    public void unbind() {
        // Only the first unbind does any work, because target is null afterwards.
        if (target == null) {
            return;
        }
        target = null;
        chineseView.setOnClickListener(null);
        chineseView = null;
        englishView.setOnClickListener(null);
        englishView = null;
    }
}
