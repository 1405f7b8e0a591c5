/*
 * Offers two language choices, and both handlers run the same select path: write the preference,
 * close the dialog, recreate the hosting activity. The window is sized in onStart, once the dialog
 * exists. show adds the fragment only when it is not already added, so a repeated call does
 * nothing.
 */
package com.almetia.light.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almetia.light.R;
import com.almetia.light.protocol.PrefsUtils;

/**
 * Stores "language" as BaseActivity reads it ("0" Chinese, "1" English) and recreates the screen so
 * that it shows the choice at once.
 */
public class SelectLanguageDialog extends DialogFragment {

    public static SelectLanguageDialog newInstance() {
        return new SelectLanguageDialog();
    }

    @OnClick(R.id.tv_chinese)
    public void chinese() {
        select("0");
    }

    @OnClick(R.id.tv_english)
    public void english() {
        select("1");
    }

    /**
     * Saving comes before recreate so that the new activity instance reads the chosen value;
     * getActivity must still be non-null here, which holds while the dialog is attached.
     */
    private void select(String language) {
        PrefsUtils.saveString("language", language);
        dismiss();
        getActivity().recreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Dropping the title bar leaves only the layout's own panel inside the window that fit
        // sizes.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_select_language, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passing true lets the back key close it, while fit still stops a touch outside from
        // closing it.
        DialogWindows.fit(getDialog(), getActivity(), true);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }
}
