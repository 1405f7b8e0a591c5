package com.almetia.light.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almetia.light.R;
import com.almetia.light.protocol.BleCommand;
import com.almetia.light.protocol.ToastUtils;
import com.almetia.light.support.DeviceState;

/**
 * Logs in: the password goes to the light as the 0x08 frame, and the light's answer is handled by
 * BluetoothLeService. The field takes at most the five bytes the frame holds.
 */
public class InputPwdDialog extends DialogFragment {

    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    public static InputPwdDialog newInstance() {
        return new InputPwdDialog();
    }

    protected int layoutId() {
        return R.layout.dialog_input_pwd;
    }

    protected byte[] buildFrame(String password) {
        return BleCommand.buildVerifyPassword(password);
    }

    @OnClick(R.id.tv_cancel)
    public void close() {
        dismiss();
    }

    @OnClick(R.id.tv_ok)
    public void ok() {
        // Whitespace-only input counts as empty: the dialog stays open and a toast is shown.
        String password = mEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showMessage(getString(R.string.toast_pwd_null));
            return;
        }
        // Both frames hold five bytes of password in the default charset.
        if (password.getBytes().length > 5) {
            ToastUtils.showMessage(getString(R.string.toast_pwd_long));
            return;
        }
        DeviceState.sendData(buildFrame(password));
        close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(layoutId(), container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DialogWindows.fit(getDialog(), getActivity(), true);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }
}
