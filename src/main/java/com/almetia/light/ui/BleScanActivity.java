/*
 * Scans for Bluetooth LE devices for up to ten seconds, lists each named device once per address
 * with its latest signal strength, and hands the tapped device back to the caller as the activity
 * result. onCreate gets the system adapter and starts the scan, then sets up the list. The scan
 * callback appends to or updates the shared devices list, which DeviceAdapter and the click
 * handler both read by position. A row tap stops the scan, returns RESULT_OK with "name" and
 * "address" extras and closes the screen with an exit animation.
 */
package com.almetia.light.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.almetia.light.R;
import com.almetia.light.protocol.HexUtils;
import com.almetia.light.protocol.Logger;
import com.almetia.light.support.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BleScanActivity extends BaseActivity {

    /**
     * True from startLeScan until the timer or an explicit stop clears it; startScanIfIdle and the
     * timer both read it, so a second scan is not started and a stopped scan is not stopped again.
     */
    private boolean scanning;

    /**
     * Kept in discovery order; the scan callback writes it, and DeviceAdapter and the click
     * handler read it by the same positions.
     */
    private List<DeviceItem> devices = new ArrayList<>();
    private boolean touching = false;
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Logger.debug("scaning:" + HexUtils.toHexString(scanRecord));
            String name = device.getName();
            DeviceItem item = new DeviceItem();
            item.device = device;
            item.rssi = String.valueOf(rssi);
            // TextUtils.isEmpty also catches null, so unnamed devices are never added or updated.
            if (!TextUtils.isEmpty(name)) {
                // contains goes through DeviceItem.equals, so a repeat sighting of an address only
                // overwrites that entry's rssi text; for example, a device seen at -70 and then at
                // -58 stays one row showing -58.
                if (devices.contains(item)) {
                    for (DeviceItem i : devices) {
                        if (i.equals(item)) {
                            i.rssi = String.valueOf(rssi);
                            break;
                        }
                    }
                    // no list refresh while an item is being touched
                    if (touching) return;
                } else {
                    devices.add(item);
                }

                // New devices reach this refresh even while touching is set, so rows can still
                // appear during a touch; only rssi updates are held back.
                adapter.notifyDataSetChanged();
            }
        }
    };

    private void scanLeDevices(boolean enable) {
        if (enable) {
            // The stop timer is posted before the scan starts and fires after 10000 ms; its
            // scanning check makes it do nothing if a row tap already stopped the scan.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (scanning) {
                        scanning = false;
                        bluetoothAdapter.stopLeScan(leScanCallback);
                    }
                }
            }, 10000);
            scanning = true;
            bluetoothAdapter.startLeScan(leScanCallback);
        } else {
            scanning = false;
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    private Handler handler;
    private DeviceAdapter adapter;

    @BindView(R.id.recyclerView)
    ListView mListView;
    private BluetoothAdapter bluetoothAdapter;

    private void initBluetooth() {
        bluetoothAdapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        // With no adapter the method returns without scanning, and the list stays empty.
        if (bluetoothAdapter == null) {
            return;
        }
        startScanIfIdle();
    }

    private void startScanIfIdle() {
        if (!scanning) {
            scanLeDevices(true);
        }
    }

    /**
     * Every close that goes through finish, including the row tap, gets the dialog_exit animation;
     * 0 leaves the screen being revealed without one.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.dialog_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ble_scan);
        handler = new Handler();

        initBluetooth();

        adapter = new DeviceAdapter();
        // ACTION_DOWN sets the touching flag and ACTION_UP or ACTION_CANCEL clears it. The flag
        // suppresses list refreshes from rssi updates while a finger is on a row.
        adapter.setTouchListener(new TouchListener() {
            @Override
            public boolean onItemTouch(View v, MotionEvent event) {
                String msg = null;
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        msg = "Item: ACTION_DOWN";
                        touching = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        msg = "Item: ACTION_MOVE";
                        break;
                    case MotionEvent.ACTION_UP:
                        msg = "Item: ACTION_UP";
                        touching = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        msg = "Item: ACTION_CANCEL";
                        touching = false;
                        break;
                }
                if (null != msg) {
                    Logger.debug(msg);
                }
                // Returning false leaves the event unconsumed, so the row keeps its normal touch
                // handling.
                return false;
            }
        });
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stopping here first means the pending timer later finds scanning false and does
                // nothing.
                scanLeDevices(false);
                // position indexes devices directly, which matches the order DeviceAdapter served
                // the rows in.
                DeviceItem item = devices.get(position);
                Intent data = new Intent();
                data.putExtra("name", item.device.getName());
                data.putExtra("address", item.device.getAddress());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private interface TouchListener {
        boolean onItemTouch(View v, MotionEvent event);
    }

    /**
     * Reads devices live on every call, so notifyDataSetChanged after the list changes is all that
     * is needed to redraw it.
     */
    private class DeviceAdapter extends BaseAdapter {

        private TouchListener touchListener;

        public void setTouchListener(TouchListener listener) {
            touchListener = listener;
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // A fresh row is inflated and its child views looked up once into a ViewHolder stored
            // as the tag; a recycled row just reads the holder back.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(BleScanActivity.this).inflate(R.layout.item_ble_scan, null);
                holder.layout = view.findViewById(R.id.layout_ble);
                holder.nameView = view.findViewById(R.id.tv_scan_ble);
                holder.rssiView = view.findViewById(R.id.tv_ble_rssi);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            DeviceItem item = devices.get(position);
            holder.nameView.setText(item.device.getName());
            holder.rssiView.setText(item.rssi);
            // Set on every bind, so a recycled row's listener from its old position is replaced;
            // it forwards to touchListener, or returns false when none is set.
            holder.layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (null != touchListener) {
                        return touchListener.onItemTouch(v, event);
                    } else {
                        return false;
                    }
                }
            });
            return view;
        }

        private class ViewHolder {
            RelativeLayout layout;
            TextView nameView;
            TextView rssiView;
        }
    }

    /**
     * Equality is by device address, which is what lets the scan callback merge repeat sightings;
     * rssi is kept as text ready for the row label.
     */
    private class DeviceItem {
        BluetoothDevice device;
        String rssi;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;

            if (device.getAddress().equals(((DeviceItem) obj).device.getAddress())) {
                return true;
            }
            return false;
        }
    }
}
