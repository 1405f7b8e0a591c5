/*
 * Lists nearby Bluetooth LE devices in a dialog and connects to the one the user picks. onCreate
 * starts a legacy LE scan that stops itself after ten seconds. Each result with a non-empty name
 * is merged by address into the devices list, which ScanAdapter renders once onViewCreated has
 * created the adapter. A touch flag set by row touch events holds back refreshes for devices
 * already listed, so the list does not redraw under the finger. Picking a row stops the scan and,
 * when DeviceState has a service, records the device there and asks it to connect; it then
 * broadcasts an update action and dismisses.
 */
package com.almetia.light.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almetia.light.R;
import com.almetia.light.protocol.HexUtils;
import com.almetia.light.protocol.Logger;
import com.almetia.light.support.DeviceState;

import java.util.ArrayList;
import java.util.List;

public class BleScanDialog extends DialogFragment {

    /**
     * Filled by BleScanDialog_ViewBinding when onCreateView calls ButterKnife.bind, and set back
     * to null by unbind.
     */
    @BindView(R.id.recyclerView)
    ListView mListView;

    /**
     * Shared by the scan callback, the click listener and ScanAdapter, so a ListView position
     * indexes this list directly; entries are only ever added while the dialog lives.
     */
    private List<ScanDevice> devices = new ArrayList<>();
    /**
     * Created in setupViews; the scan callback calls notifyDataSetChanged on it after changing
     * devices.
     */
    private ScanAdapter adapter;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * True between startLeScan and stopLeScan; startScanIfNeeded and the ten-second timeout read
     * it, so a running scan is not started again and the timeout does nothing after a manual stop.
     */
    private boolean scanning;
    /**
     * Created in onCreate on the calling thread, so the timeout runnable runs on that thread's
     * looper.
     */
    private Handler handler;

    /**
     * Skip list refresh while an item is being touched
     */
    private boolean touchDown = false;

    public static BleScanDialog newInstance() {
        return new BleScanDialog();
    }

    /**
     * Called for each advertisement received, and the same device is reported many times, which is
     * why results are merged by address rather than appended.
     */
    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {

            Logger.debug("scaning:" + HexUtils.toHexString(scanRecord));

            String name = bluetoothDevice.getName();
            ScanDevice device = new ScanDevice();
            device.device = bluetoothDevice;
            // RSSI is kept as text because the row shows it directly, e.g. -67 becomes "-67".
            device.rssi = String.valueOf(rssi);

            // Devices that advertise no name are ignored and never appear in the list.
            if (!TextUtils.isEmpty(name)) {
                // contains and the loop both go through ScanDevice.equals, which matches on MAC
                // address, so the entry already in the list gets the new RSSI rather than the new
                // object being stored.
                if (devices.contains(device)) {
                    for (ScanDevice scanDevice : devices) {
                        if (scanDevice.equals(device)) {
                            scanDevice.rssi = String.valueOf(rssi);
                            break;
                        }
                    }
                    // While a row is held the new RSSI is stored but not redrawn, and the next
                    // refresh shows it; a new device still triggers a refresh below.
                    if (touchDown) {
                        return;
                    }
                } else {
                    devices.add(device);
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Starting posts a stop 10000 ms later and then begins the scan; the posted runnable checks
     * the flag, so it does nothing if the scan was already stopped. Stopping clears the flag and
     * stops the scan at once.
     */
    private void setScanning(boolean scanning) {
        if (scanning) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (BleScanDialog.this.scanning) {
                        BleScanDialog.this.scanning = false;
                        bluetoothAdapter.stopLeScan(scanCallback);
                    }
                }
            }, 10000);
            this.scanning = true;
            bluetoothAdapter.startLeScan(scanCallback);
        } else {
            this.scanning = false;
            bluetoothAdapter.stopLeScan(scanCallback);
        }
    }

    /**
     * Must run after ButterKnife.bind because it uses mListView; onViewCreated calls it after
     * onCreateView has bound the view.
     */
    private void setupViews() {
        adapter = new ScanAdapter();
        adapter.setTouchListener(new OnItemTouchListener() {
            @Override
            public boolean onItemTouch(View view, MotionEvent event) {
                // Only DOWN sets the flag, UP and CANCEL clear it and MOVE leaves it, so a drag
                // that ends in CANCEL also resumes refreshes.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        touchDown = true;
                        Logger.debug("Item: ACTION_DOWN");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Logger.debug("Item: ACTION_MOVE");
                        break;
                    case MotionEvent.ACTION_UP:
                        touchDown = false;
                        Logger.debug("Item: ACTION_UP");
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        touchDown = false;
                        Logger.debug("Item: ACTION_CANCEL");
                        break;
                }
                // Returning false leaves the event unconsumed, so the row's normal press and click
                // handling still runs.
                return false;
            }
        });
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes devices directly because ScanAdapter.getItem reads the same
                // list.
                ScanDevice scanDevice = devices.get(position);
                // The scan is stopped whether or not a service exists.
                setScanning(false);
                // Without a service the device is neither stored nor connected, but the broadcast
                // is still sent and the dialog still closes.
                if (DeviceState.bleService != null) {
                    DeviceState.deviceName = scanDevice.device.getName();
                    DeviceState.address = scanDevice.device.getAddress();
                    DeviceState.bleService.connect(scanDevice.device.getAddress());
                }
                Intent intent = new Intent("com.almetia.light.ACTION_BLE_UPDATE");
                getActivity().sendBroadcast(intent);
                dismiss();
            }
        });
    }

    /**
     * Returns without scanning when the device has no Bluetooth adapter; bluetoothAdapter then
     * stays null, which onDestroy checks before stopping.
     */
    private void initBluetooth() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) return;

        startScanIfNeeded();
    }

    private void startScanIfNeeded() {
        if (!scanning) setScanning(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler must exist before initBluetooth, because setScanning posts the timeout on
        // it.
        handler = new Handler();
        initBluetooth();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_ble_scan, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With no adapter no scan was started, and setScanning would call stopLeScan on null.
        if (bluetoothAdapter != null) {
            setScanning(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Nothing is sized or configured when the fragment has no dialog.
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        if (window == null) return;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is 85% of the screen width in pixels, e.g. 1080 px gives 918 px; the height wraps
        // the content.
        int width = (int) (dm.widthPixels * 0.85);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        // Transparent so the default window background does not draw behind the layout.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing is skipped while the fragment is already added, so a second call does not add it
        // twice.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    /**
     * One list entry: the device and its latest RSSI text. Equality is by MAC address only, so
     * List.contains finds an earlier entry for the same device.
     */
    private class ScanDevice {
        BluetoothDevice device;
        String rssi;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // The cast expects a ScanDevice; the list only compares ScanDevice objects.
            ScanDevice device = (ScanDevice) obj;
            if (this.device.getAddress().equals(device.device.getAddress())) {
                return true;
            }
            return false;
        }
    }

    /**
     * Reads the enclosing devices list directly, so the callback only needs notifyDataSetChanged
     * after changing it.
     */
    private class ScanAdapter extends BaseAdapter {

        /**
         * Read at touch time rather than bind time, so rows forward events to whatever listener is
         * set when the touch happens.
         */
        private OnItemTouchListener touchListener;

        public void setTouchListener(OnItemTouchListener touchListener) {
            this.touchListener = touchListener;
        }

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id; BaseAdapter reports ids as not stable by default.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows take their ViewHolder from the tag, so findViewById runs only once per
            // inflated row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_ble_scan, null);
                holder.layout = convertView.findViewById(R.id.layout_ble);
                holder.nameView = convertView.findViewById(R.id.tv_scan_ble);
                holder.rssiView = convertView.findViewById(R.id.tv_ble_rssi);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ScanDevice scanDevice = (ScanDevice) getItem(position);
            holder.nameView.setText(scanDevice.device.getName());
            holder.rssiView.setText(scanDevice.rssi);
            // Set again on every bind; it ignores position and only forwards the event, which is
            // how touchDown gets toggled.
            holder.layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (touchListener != null) {
                        return touchListener.onItemTouch(v, event);
                    }
                    return false;
                }
            });
            return convertView;
        }


        /**
         * Holds the three row views found when the row was inflated.
         */
        private class ViewHolder {
            RelativeLayout layout;
            TextView nameView;
            TextView rssiView;
        }
    }

    /**
     * Lets ScanAdapter report row touches to the dialog without touching the touchDown flag
     * itself.
     */
    private interface OnItemTouchListener {
        boolean onItemTouch(View v, MotionEvent event);
    }
}
