/*
 * Main screen that binds BluetoothLeService, listens for its GATT broadcasts and updates the BLE
 * and login labels from them. Connection state lives in static fields of DeviceState: the service
 * reference, the connected and password flags, and the chosen device. This activity writes those
 * fields, and the other screens read them. A device picked in the scan dialog comes back through
 * onActivityResult, which starts the connect and arms a 10 second timeout on messageHandler. The
 * services-discovered or disconnected broadcast cancels that timeout and posts a label update to
 * uiHandler. Bluetooth setup waits until fine location permission is held, either already in
 * onCreate or once granted through EasyPermissions.
 */
package com.almetia.light.ui;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.almetia.light.R;
import com.almetia.light.protocol.IntentUtils;
import com.almetia.light.protocol.Logger;
import com.almetia.light.protocol.ToastUtils;
import com.almetia.light.dialog.BleScanDialog;
import com.almetia.light.dialog.InputPwdDialog;
import com.almetia.light.dialog.SelectLanguageDialog;
import com.almetia.light.service.BluetoothLeService;
import com.almetia.light.support.ActivityRegistry;
import com.almetia.light.support.BaseActivity;
import com.almetia.light.support.DeviceState;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import pub.devrel.easypermissions.EasyPermissions;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Static, so the back-press arming is shared across instances; the first press sets it and a
     * Timer clears it 2 seconds later.
     */
    private static Boolean exitArmed = false;

    @BindView(R.id.tv_ble)
    TextView mTvBle;
    @BindView(R.id.tv_quit)
    TextView mTvQuit;

    /**
     * True between onResume and onPause; handleDeviceUpdate shows its tip dialog only while this
     * is set.
     */
    private boolean resumed = false;
    private UiHandler uiHandler = new UiHandler(this);
    /**
     * Carries only the connection timeout (what 8); the receiver and onDestroy clear its whole
     * queue, so a pending timeout is cancelled once the link settles either way.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Connection attempt timed out
            if (msg.what == 8) {
                // Runs 10 seconds after a connect attempt if neither services-discovered nor
                // disconnected arrived first; it drops the attempt and makes the BLE label
                // tappable again.
                DeviceState.bleService.disconnect();
                mTvBle.setText(R.string.ui_main_no_ble);
                mTvBle.setClickable(true);
            }
        }
    };

    /**
     * Applies label changes for connection events. It holds the activity weakly, so queued
     * messages do not keep a finished activity reachable, and a message whose activity is already
     * gone is dropped.
     */
    private static class UiHandler extends Handler {

        private final WeakReference<MainActivity> activityRef;

        private UiHandler(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // Services discovered
                    case 1:
                        // An empty or null name shows the bare label; otherwise the name follows a
                        // colon, e.g. the label text then ":Lamp".
                        String name = DeviceState.deviceName;
                        if (TextUtils.isEmpty(name)) {
                            activity.mTvBle.setText(R.string.ui_main_ble);
                        } else {
                            activity.mTvBle.setText(activity.getString(R.string.ui_main_ble) + ":" + name);
                        }
                        activity.mTvBle.setClickable(true);
                        break;
                    // Disconnected
                    case 2:
                        activity.mTvBle.setText(R.string.ui_main_no_ble);
                        activity.mTvBle.setClickable(true);
                        // Losing the link also puts the quit label back to the login text,
                        // matching passwordOk being cleared by the receiver.
                        activity.mTvQuit.setText(R.string.ui_main_login);
                        break;
                    // Password accepted
                    case 4:
                        activity.mTvQuit.setText(R.string.ui_main_quit);
                        break;
                }
            }
        }
    }

    private boolean pendingEnable = false;
    /**
     * Assigned only in initBluetooth, which runs once location permission is held; ble() reads it
     * after its own permission check.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Registered in onCreate and unregistered in onDestroy; it turns service broadcasts into
     * DeviceState flags and handler messages.
     */
    private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action == null) return;

            switch (action) {
                case "com.almetia.light.ACTION_GATT_CONNECTED":
                    break;
                case "com.almetia.light.ACTION_GATT_DISCONNECTED":
                    // Both flags are cleared, so other screens treat the device as gone and the
                    // password must be accepted again.
                    DeviceState.bleEnabled = false;
                    DeviceState.passwordOk = false;
                    // Cancels the pending connection timeout before the label is reset.
                    messageHandler.removeCallbacksAndMessages(null);
                    uiHandler.sendEmptyMessage(2);
                    break;
                case "com.almetia.light.ACTION_GATT_SERVICES_DISCOVERED":
                    // Only services discovered, not a bare GATT connect, marks the device usable
                    // for the other screens.
                    DeviceState.bleEnabled = true;
                    messageHandler.removeCallbacksAndMessages(null);
                    uiHandler.sendEmptyMessage(1);
                    break;
                case "com.almetia.light.ACTION_DATA_AVAILABLE":
                    break;
                case "com.almetia.light.ACTION_DEVICE_UPDATE":
                    handleDeviceUpdate(intent);
                    break;
                case "com.almetia.light.ACTION_BLE_UPDATE":
                    // Same connecting state and 10 second timeout as a connect started from
                    // onActivityResult.
                    mTvBle.setText(R.string.ui_main_ble_ing);
                    mTvBle.setClickable(false);
                    // Give up the connection attempt after 10 seconds
                    messageHandler.sendEmptyMessageDelayed(8, 10000L);
                    break;
            }
        }
    };

    /**
     * Dispatches on the EXTRA_DEVICE_INDEX string extra; values other than "3" and "5" fall
     * through with no effect.
     */
    private void handleDeviceUpdate(Intent intent) {
        switch (intent.getStringExtra("com.almetia.light.EXTRA_DEVICE_INDEX")) {
            case "3":
                // Message 4 switches the quit label to its logged-in text.
                uiHandler.sendEmptyMessage(4);
                // The tip dialog is shown only while resumed; the label update above happens
                // either way.
                if (resumed) {
                    final QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                        .setIconType(1)
                        .setTipWord(getString(R.string.dialog_get_data))
                        .create();
                    dialog.show();
                    // Dismissed after 2 seconds; onDestroy clears uiHandler's queue, so a dismiss
                    // still pending then is dropped.
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);
                }
                break;
            case "5":
                // Bring the main screen back to the front
                Activity activity = ActivityRegistry.getInstance().currentActivity();
                // The registry's current activity is the intent's context; if the registry has
                // none, nothing is started.
                if (activity != null) {
                    startActivity(new Intent(activity, MainActivity.class));
                }
                break;
        }
    }

    /**
     * Publishes the bound service into DeviceState.bleService, which the rest of the app calls
     * through.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            DeviceState.bleService = ((BluetoothLeService.LocalBinder) service)
                        .getService();
            // If initialize fails, a message is shown and the activity finishes.
            if (!DeviceState.bleService.initialize()) {
                ToastUtils.showMessage("Unable to initialize Bluetooth");
                Logger.error("Unable to initialize Bluetooth");
                finish();
            }
            Logger.error("mBluetoothLeService is okay");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared so callers that check bleService for null, such as onActivityResult, skip
            // the connect.
            DeviceState.bleService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ToastUtils.initToast(this);

        // BIND_AUTO_CREATE creates the service if needed; the boolean only says whether binding
        // started, and the service itself arrives later in onServiceConnected.
        boolean bind = bindService(new Intent(this, BluetoothLeService.class), serviceConnection, BIND_AUTO_CREATE);
        Logger.debug("Try to bindService=" + bind);
        inputPwdDialog = InputPwdDialog.newInstance();
        // Registered before permissions are resolved, so broadcasts are handled even while the
        // permission prompt is showing. Where the platform allows it, only this app's own
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(gattReceiver, createIntentFilter(), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(gattReceiver, createIntentFilter());
        }
        // With permission already held, setup runs now; otherwise it runs from
        // onPermissionsGranted after the user accepts request 102.
        if (hasLocationPermission()) {
            initBluetooth();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_location),
                    102, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Called for any granted request code, including the 102 request made from ble().
        initBluetooth();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a toast; initBluetooth is not run, so the adapter stays unset until a later grant.
        ToastUtils.showResource(R.string.rationale_location);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queues are cleared first, so neither the timeout nor a label update runs against a
        // torn-down activity.
        messageHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(gattReceiver);
        // After unbinding, the service is closed and the shared reference dropped, so no screen
        // keeps calling it.
        unbindService(serviceConnection);
        if (DeviceState.bleService != null) {
            DeviceState.bleService.close();
            DeviceState.bleService = null;
        }
        Logger.debug("We are in destroy");
    }

    /**
     * Without permission it asks again and stops; with Bluetooth off it asks the system to enable
     * it (request 1); otherwise it opens the scan dialog.
     */
    @OnClick(R.id.tv_ble)
    public void ble(View view) {
        if (!hasLocationPermission()) {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_location),
                    102, Manifest.permission.ACCESS_FINE_LOCATION);
            return;
        }
        // The label is set not clickable in both connecting paths, so a tap cannot start a second
        // attempt mid-connect.
        if (!bluetoothAdapter.isEnabled()) {
            startActivityForResult(
                    new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                    1);
        } else {
            BleScanDialog.newInstance().show(getFragmentManager(), "ble scan");
        }
    }

    @OnClick(R.id.tv_language)
    public void language(View view) {
        SelectLanguageDialog.newInstance().show(getFragmentManager(), "language");
    }

    /**
     * Whenever the screen returns without an accepted password, the quit label reverts to the
     * login text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (!DeviceState.passwordOk) {
            mTvQuit.setText(R.string.ui_main_login);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Checks the BLE feature first, then adapter presence; if either is missing, the activity
     * finishes. If Bluetooth is off, it asks the system to enable it.
     */
    private void initBluetooth() {
        // Check whether BLE is supported on the device.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Initializes Bluetooth adapter.
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        // Checks if Bluetooth is supported on the device.
        if (bluetoothAdapter == null) {
            Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {
            startActivityForResult(
                    new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                    1);
        }
    }

    /**
     * Only a successful result with request code 120 is handled; its data must carry the "name"
     * and "address" extras.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 120) {
            String name = data.getStringExtra("name");
            String address = data.getStringExtra("address");
            // If the service is not bound yet, the selection is dropped and nothing changes on
            // screen.
            if (DeviceState.bleService != null) {
                DeviceState.deviceName = name;
                DeviceState.address = address;
                // Name and address are stored before connecting, so the services-discovered
                // handler can show the name.
                DeviceState.bleService.connect(address);
                mTvBle.setText(R.string.ui_main_ble_ing);
                mTvBle.setClickable(false);
                // Give up the connection attempt after 10 seconds
                messageHandler.sendEmptyMessageDelayed(8, 10000L);
            }
        }
    }

    /**
     * Rebuilt on each call; it lists every action gattReceiver is registered for.
     */
    private static IntentFilter createIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.almetia.light.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.almetia.light.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.almetia.light.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.almetia.light.ACTION_DATA_AVAILABLE");
        intentFilter.addAction(BluetoothDevice.ACTION_UUID);
        intentFilter.addAction("com.almetia.light.ACTION_DEVICE_UPDATE");
        intentFilter.addAction("com.almetia.light.ACTION_BLE_UPDATE");
        return intentFilter;
    }

    /**
     * Fine location is the only permission checked before any Bluetooth work here.
     */
    private boolean hasLocationPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * The first press arms exit and shows a toast; a second press within 2 seconds exits the whole
     * app through ActivityRegistry. The Timer's thread resets the flag.
     */
    private void handleBackPress() {
        if (!exitArmed) {
            exitArmed = true;
            ToastUtils.showMessage("再按一次退出程序");
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitArmed = false;
                }
            }, 2000);
        } else {
            ActivityRegistry.getInstance().exitApp(this);
        }
    }

    /**
     * Settings open only while connected and when DeviceState.checkReady allows; when not
     * connected, a notice with a single OK button is shown.
     */
    @OnClick(R.id.tv_setting)
    public void openSetting(View view) {
        if (DeviceState.bleEnabled) {
            if (DeviceState.checkReady(this)) {
                IntentUtils.startActivity(this, SettingActivity.class);
            }
        } else {
            new QMUIDialog.MessageDialogBuilder(this)
                    .setTitle(R.string.dialog_alter_ble_title)
                    .setMessage(R.string.dialog_alter_ble_message)
                    .addAction(R.string.dialog_ok, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    private InputPwdDialog inputPwdDialog;

    /**
     * While connected and ready, asks for confirmation first. Confirming disconnects and clears
     * both flags at once rather than waiting for the broadcast. When not connected, it shows the
     * same notice as openSetting.
     */
    @OnClick(R.id.tv_quit)
    public void quit(View view) {
        QMUIDialogBuilder dialog;
        if (DeviceState.bleEnabled) {
            if (!DeviceState.checkReady(this)) return;
            dialog = new QMUIDialog.MessageDialogBuilder(this)
                    .setTitle(R.string.dialog_alter_ble_title)
                    .setMessage(R.string.dialog_alter_quit_message)
                    .addAction(R.string.dialog_cancel, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, R.string.dialog_ok, 2, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            DeviceState.bleService.disconnect();
                            DeviceState.bleEnabled = false;
                            DeviceState.passwordOk = false;
                        }
                    });
        } else {
            dialog = new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle(R.string.dialog_alter_ble_title)
                        .setMessage(R.string.dialog_alter_ble_message)
                        .addAction(R.string.dialog_ok, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        });
        }
        dialog.show();
    }

}
