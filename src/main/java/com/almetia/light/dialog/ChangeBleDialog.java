/*
 * Asks for a new Bluetooth name and sends it to the device through DeviceState. OK trims the text,
 * rejects an empty or over-long name with a toast, builds the set-name frame with BleCommand and
 * closes; Cancel just dismisses. ButterKnife binds the text field and both buttons in
 * onCreateView.
 */
package com.almetia.light.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almetia.light.R;
import com.almetia.light.protocol.BleCommand;
import com.almetia.light.protocol.ToastUtils;
import com.almetia.light.support.DeviceState;

public class ChangeBleDialog extends DialogFragment {

    @BindView(R.id.et_ble)
    EditText mEtBle;

    public static ChangeBleDialog newInstance() {
        return new ChangeBleDialog();
    }

    private void setupViews() {
    }

    @OnClick(R.id.tv_cancel)
    public void close() {
        dismiss();
    }

    @OnClick(R.id.tv_ok)
    public void ok() {
        // trim removes leading and trailing whitespace, so input of only spaces counts as empty.
        String name = mEtBle.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showMessage(getString(R.string.toast_ble_null));
            return;
        }
        // Uses the default charset. More than 12 encoded bytes do not fit the frame, so the dialog
        // stays open with a toast. For example, "abc" sends a payload of 0x0e 0x14 0x03 'a' 'b'
        // 'c' followed by zero padding.
        if (name.getBytes().length > 12) {
            ToastUtils.showMessage(getString(R.string.toast_ble_long));
            return;
        }
        // getBytes runs again with the same charset, so its length matches the check above. The
        // 12-byte limit keeps the length byte plus the name inside the 15-byte buffer
        // buildSetBleName allocates, which would otherwise throw BufferOverflowException.
        byte[] data = BleCommand.buildSetBleName(name.getBytes());
        // close is called as soon as sendData returns.
        DeviceState.sendData(data);
        close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_change_ble, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        // Unlike the scan dialog, a touch outside does not close this one, while
        // setCancelable(true) still lets Back close it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(true);
        if (window == null) return;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Same sizing as the scan dialog: 85% of the screen width.
        int width = (int) (dm.widthPixels * 0.85);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips show when already added, so the same fragment is not added twice.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }
}
