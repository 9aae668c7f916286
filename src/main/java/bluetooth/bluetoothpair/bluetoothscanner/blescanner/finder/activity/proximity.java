/*
 * Lists nearby classic Bluetooth devices with an estimated distance and a proximity label.
 * startScanning registers discoveryReceiver and starts discovery. Each ACTION_FOUND broadcast
 * builds a DeviceInfo from the device's name, address, RSSI and major class. It then either
 * replaces the entry with the same address in the shared devices list or appends one, and tells
 * ProximityAdapter which row changed. When discovery finishes, the receiver starts it again, so
 * discovery keeps repeating while the receiver is registered. A separate low-latency LE scan
 * started in onCreate only records the last advertiser's address and name, and it is stopped in
 * onDestroy.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ui.ProximityAdapter;

import app.databinding.ActivityProximityBinding;

import app.model.DeviceInfo;

/**
 * The public name, address, RSSI, distance and label fields hold values from the most recent
 * ACTION_FOUND broadcast and are overwritten on each one; matchesAddress compares list entries
 * against deviceAddress.
 */
public class proximity extends AppCompatActivity {
    ActivityProximityBinding binding;
    int deviceClass;
    public String deviceAddress;
    public String scanAddress;
    public String scanName;
    public String deviceName;
    public String rssi;
    public double distance;
    public String proximityLabel;   // "Immediate", "Near" or "Far"

    ProximityAdapter deviceAdapter;
    BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Taken once when the activity is constructed. If Bluetooth was off then, this stays null for
     * the life of the screen, and neither startScan nor stopScan is called.
     */
    BluetoothLeScanner leScanner = btAdapter.getBluetoothLeScanner();

    Context context = this;
    /**
     * Rows shown on screen; the same list is handed to ProximityAdapter in onCreate, and every
     * change made in discoveryReceiver is followed by a notify or setDevices call on that adapter.
     */
    private CopyOnWriteArrayList<DeviceInfo> devices = new CopyOnWriteArrayList<>();
    /**
     * Discovery calls go through this field, while the LE scan uses btAdapter; both come from
     * getDefaultAdapter.
     */
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Cancels any discovery already running, registers discoveryReceiver for found, discovery
     * start and finish, adapter state and bond state broadcasts, then calls startDiscovery.
     */
    @SuppressLint("MissingPermission")
    public void startScanning() {
        Toast.makeText(this, "Start Scanning....", Toast.LENGTH_SHORT).show();

        // The permission request is asynchronous and only made on Android 12 (S) or later, so the
        // steps below run whether or not it has been granted yet.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN},
                    100);
        }

        Log.i("TAG1234", "Discover: clicked");

        // If we're already discovering, stop it
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }

        Log.i("TAG123", "Discover: before" + bluetoothAdapter);

        // Request discover from BluetoothAdapter
        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(discoveryReceiver, intentFilter);
        // startDiscovery reports failure by returning false; the result is only logged, and no
        // retry happens here.
        boolean isDiscovering = bluetoothAdapter.startDiscovery();

        Log.i("TAG123", "Discover: " + intentFilter);
        Log.i("TAG123", "Brodcast: " + discoveryReceiver);
        Log.i("TAG123", "Discover: after" + isDiscovering);
    }
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProximityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Full-screen mode
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

         // Broadcasts to a receiver registered this way arrive on the main thread, so none reach
         // discoveryReceiver before onCreate returns, and by then deviceAdapter below is set.
         startScanning();

        deviceAdapter = new ProximityAdapter(this, devices);

        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(deviceAdapter);

        binding.back.setOnClickListener(this::onBackClicked);

        // The empty filter list reports every advertisement.
        @SuppressLint("MissingPermission") ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        ArrayList<ScanFilter> scanFilters = new ArrayList<>();

        // With Bluetooth off there is no LE scanner, and no LE scan.
        if (leScanner != null) {
            leScanner.startScan(scanFilters, settings, this.scanCallback);
        }


    }

    /**
     * Only stores the latest advertiser's address and name in fields; nothing here adds to devices
     * or changes the list on screen. getName can return null for a device whose name is not known.
     */
    ScanCallback scanCallback = new ScanCallback() {
        @SuppressLint("MissingPermission")
        @Override
        public void onScanResult(int callbackType, ScanResult scanResult) {
            BluetoothDevice bluetoothDevice = scanResult.getDevice();
            scanAddress = bluetoothDevice.getAddress();
            scanName = bluetoothDevice.getName();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The LE scan started in onCreate ends with the screen. Once Bluetooth is off the scan has
        // ended, there is no LE scanner, and stopScan would throw.
        if (leScanner != null && btAdapter.getBluetoothLeScanner() != null) {
            leScanner.stopScan(scanCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the receiver while the screen is paused, so found devices are not added and
        // discovery is not restarted after it finishes, until onResume registers it again.
        unregisterReceiver(discoveryReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for the same five actions as startScanning; onReceive acts only on
        // ACTION_FOUND and ACTION_DISCOVERY_FINISHED and only logs the others.
        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(discoveryReceiver, intentFilter);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Handles one broadcast at a time on the main thread, writing the shared fields first and then
     * updating devices from them.
     */
    private BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("TAG123", "onReceive: ACTION FOUND." + action);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);


                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                    // Before S this branch is skipped, so processing goes on even though the check
                    // failed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        ActivityCompat.requestPermissions(proximity.this,
                                new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                                200);
                        // The name can't be read until the permission is granted; a later
                        // broadcast lists the device.
                        return;
                    }
                }
                // Short.MIN_VALUE is the fallback when the broadcast carries no RSSI. Then rssi is
                // "-32768", the distance below becomes 10^((−69+32768)/20) = 10^1634.95, which
                // overflows a double to Infinity, and the label is "Far".
                rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE) + "";

                // getName can return null when the remote name is not known, and that null goes
                // into the DeviceInfo unchanged.
                deviceName = device.getName();
                deviceAddress = device.getAddress();
                deviceClass = device.getBluetoothClass().getMajorDeviceClass();


// Calculate approximate distance using the log‑distance path‑loss model:
// distance (m) = 10^((A − RSSI) / (10 * n))
// A = expected RSSI at 1 meter
// n = path‑loss exponent (2.0 for free space)
                double A = -69;   // Reference RSSI at 1 m
                double n = 2.0;   // Path‑loss exponent
                // Worked values with A = −69 and n = 2: RSSI −69 gives 10^0 = 1 m, −79 gives
                // 10^0.5 ≈ 3.16 m, and −59 gives 10^−0.5 ≈ 0.32 m.
                distance = Math.pow(10, (A - Double.parseDouble(rssi)) / (10 * n));


                // Bands: −50 and above is "Immediate", −70 and below is "Far", and −69 to −51 is
                // "Near". For example, −60 gives "Near" and −70 gives "Far".
                if (Double.parseDouble(rssi) >= -50) {
                    proximityLabel = "Immediate";
                } else if (Double.parseDouble(rssi) <= -70) {
                    proximityLabel = "Far";
                } else {
                    proximityLabel = "Near";
                }

                Log.i("TAG", "onReceive: TAG123456789 - " + distance);


                DeviceInfo deviceInfo = new DeviceInfo(deviceName, deviceAddress.trim(), rssi, distance, deviceClass, proximityLabel);
                Log.i("TAG1234", "onReceive: device recived " + deviceAddress);
                Log.i("TAG1234", "type: " + deviceClass);

                // The first device refreshes the whole adapter through setDevices instead of a
                // single-row notify.
                if (devices.isEmpty()) {
                    devices.add(deviceInfo);
                    deviceAdapter.setDevices(devices);
                } else {
                    // Both branches do the same update-or-append by address; the version check
                    // only selects a plain loop where streams are not available (before N).
                    synchronized (devices) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            int i = 0;
                            for (; i < devices.size(); i++) {
                                if (devices.get(i).getAddress().equals(deviceAddress)) {
                                    devices.set(i, deviceInfo);
                                    deviceAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                            // i reaches devices.size() only when the loop ran to the end without a
                            // match and break, so a new device is appended at index i, its new
                            // position.
                            if (i == devices.size()) {
                                devices.add(deviceInfo);
                                deviceAdapter.notifyItemInserted(i);
                            }
                        } else {
                            Optional<DeviceInfo> optionalBtDevice = devices.stream().filter(this::matchesAddress).findFirst();

                            if (!optionalBtDevice.isPresent()) {
                                devices.add(deviceInfo);
                                deviceAdapter.notifyItemInserted(devices.size() - 1);
                            } else {
                                DeviceInfo info = optionalBtDevice.get();
                                // indexOf finds the position by DeviceInfo equality; if it returns
                                // −1, the broadcast changes nothing in the list.
                                int index = devices.indexOf(info);
                                if (index != -1) {
                                    devices.set(index, deviceInfo);
                                    deviceAdapter.notifyItemChanged(index);
                                }
                            }
                        }
                    }
                }
            } else {
                // Discovery ends on its own after a period, and restarting it here keeps found
                // devices and their RSSI values updating.
                if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    if (bluetoothAdapter.isDiscovering()) {
                        bluetoothAdapter.cancelDiscovery();
                    }
                    bluetoothAdapter.startDiscovery();
                }
            }
        }

        // Reads the deviceAddress field that the current onReceive call set just before the
        // lookup.
        private boolean matchesAddress(DeviceInfo deviceInfo) {
            return deviceInfo.getAddress().equals(deviceAddress);
        }
    };




}
