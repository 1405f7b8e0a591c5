package com.almetia.light.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almetia.light.R;
import com.almetia.light.ui.WebActivity;

/**
 * Consent shown on first launch. Agreeing runs the sure listener; declining closes the splash
 * screen, so nothing is stored and the dialog comes back on the next launch.
 */
public class PrivacyDialog extends DialogFragment {

    private View.OnClickListener sureListener;

    public static PrivacyDialog newInstance() {
        return new PrivacyDialog();
    }

    public PrivacyDialog setSureListener(View.OnClickListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    @OnClick(R.id.tv_ok)
    public void agree(View view) {
        dismiss();
        if (sureListener != null) sureListener.onClick(view);
    }

    @OnClick(R.id.tv_cancel)
    public void decline() {
        dismiss();
        getActivity().finish();
    }

    @OnClick(R.id.tv_policy)
    public void policy() {
        WebActivity.start(getActivity(), "file:///android_asset/privacy.html");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_privacy, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the two buttons close it: neither a touch outside nor the back key does.
        DialogWindows.fit(getDialog(), getActivity(), false);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }
}
