package com.almetia.light.dialog;

import com.almetia.light.R;
import com.almetia.light.protocol.BleCommand;

/**
 * Sends a new password as the 0x09 frame; the light's 0x03 answer logs the app out. Everything
 * else, its binding included, is the login dialog's.
 */
public class ModifyPwdDialog extends InputPwdDialog {

    public static ModifyPwdDialog newInstance() {
        return new ModifyPwdDialog();
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_modify_pwd;
    }

    @Override
    protected byte[] buildFrame(String password) {
        return BleCommand.buildModifyPassword(password);
    }
}
