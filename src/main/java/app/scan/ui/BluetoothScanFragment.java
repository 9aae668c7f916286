/*
 * Lists nearby Bluetooth devices found by classic discovery and opens a distance screen for a
 * tapped one. The scan switch calls startScanning or stopScanning after location checks.
 * startScanning registers scanReceiver and starts discovery, and each ACTION_FOUND broadcast
 * builds a DeviceInfo that is added to, or replaces an entry in, devices, the list shared with
 * DeviceListAdapter. The receiver restarts discovery whenever it finishes, so scanning runs until
 * stopScanning or onPause unregisters it. Taps go through onScanItemClicked, which rate-limits
 * them and shows an interstitial ad when the static scanCounter is even.
 */
package app.scan.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.AdConfig;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.InterstitialAdManager;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.MainActivity2;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.fragment.DistanceFragment;

import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import app.databinding.ScanBinding;
import app.ui.DeviceListAdapter;
import app.model.DeviceInfo;
import app.ripple.ButtonRippleHelper;

public class BluetoothScanFragment extends Fragment {

    /**
     * Created in onCreateView over the same devices list, so the notifyItem calls in scanReceiver
     * describe in-place changes to that list.
     */
    public DeviceListAdapter adapter;
    /**
     * Shared with the adapter. As a copy-on-write list, the stream search in scanReceiver iterates
     * a snapshot taken when the search starts.
     */
    public CopyOnWriteArrayList<DeviceInfo> devices = new CopyOnWriteArrayList<>();
    /**
     * These three fields hold the values from the latest ACTION_FOUND broadcast. isSameAddress
     * reads deviceAddress, so it must be set before the lookup runs.
     */
    public String rssiText;
    public String deviceName;
    public String deviceAddress;
    ImageView noDataIcon;
    ImageView backButton;
    TextView noDataTitle;
    TextView noDataSubtitle;
    ScanBinding binding;
    int deviceClass;
    TextView scanStatusText;
    double distance;
    Switch scanSwitch;
    RelativeLayout actionBar;
    private RecyclerView deviceList;
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    LocationManager locationManager;
    /**
     * Holds the elapsedRealtime of the last accepted tap. The starting value of 0 lets the first
     * tap through whenever the device has been up longer than scanIntervalMs.
     */
    private long lastScanTime = 0;
    /**
     * Minimum gap between accepted taps, in milliseconds. It is static, so all instances of this
     * fragment share it.
     */
    public static int scanIntervalMs=10000;
    /**
     * When it equals "0" (compared ignoring case), scanCounter is reset before each parity check,
     * so every accepted tap shows the ad.
     */
    public static String modeFlag="1";
    /**
     * A static count of accepted taps that survives across fragment instances; even values take
     * the ad path.
     */
    public static int scanCounter=0;
    /**
     * Registered in onStart with an empty filter and a receiver whose onReceive does nothing.
     */
    private BroadcastReceiver statusReceiver;
    private boolean receiverRegistered=false;

    /**
     * On API 28 and later this asks LocationManager.isLocationEnabled. Older versions read the
     * secure LOCATION_MODE setting, which defaults to LOCATION_MODE_OFF, so a missing setting
     * counts as off.
     */
    public static Boolean isLocationOn(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return lm.isLocationEnabled();
        } else {
            int mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
            return (mode != Settings.Secure.LOCATION_MODE_OFF);
        }
    }

    /**
     * Called by the adapter listener with the tapped item's string. MainActivity2.clickCount is
     * reset even for taps that are then dropped. A tap is dropped when less than scanIntervalMs
     * has passed since the last accepted one: with 10000, after an accepted tap at 0, a tap at
     * 5000 is dropped and a tap at 12000 is accepted.
     */
    private void onScanItemClicked(String scan) {
        MainActivity2.clickCount=0;
        long currentTime = SystemClock.elapsedRealtime();
        if ((currentTime - lastScanTime) < scanIntervalMs){
            return;
        }
        // Updated only after the check, so dropped taps don't push the window forward.
        lastScanTime = SystemClock.elapsedRealtime();

        if(modeFlag.equalsIgnoreCase("0")){
            scanCounter = 0;
        }
        // With an even counter, the ad manager runs and DistanceNavigationCallback opens the
        // screen afterwards; with an odd counter, the screen opens directly. The counter is bumped
        // either way, so the taps go 0 ad, 1 direct, 2 ad.
        if(scanCounter %2 == 0) {
            InterstitialAdManager interstitialAdManager=new InterstitialAdManager(getContext());
            interstitialAdManager.showInterstitialAd(AdConfig.fullscreenScanFragment, getActivity(), new DistanceNavigationCallback(this,scan));
        } else {
            Intent intent = new Intent(getContext(), DistanceFragment.class).putExtra("scan", scan);
            startActivity(intent);
        }
        scanCounter++;

    }

    /**
     * Used by the stream search in scanReceiver. It compares against the deviceAddress field set
     * just before that search, so it only has meaning during a broadcast.
     */
    private boolean isSameAddress(DeviceInfo item){
        return item.getAddress().equals(deviceAddress);
    }

    /**
     * Receives the discovery broadcasts while startScanning has it registered. ACTION_FOUND adds
     * or replaces an entry by address and updates the empty-state views, and
     * ACTION_DISCOVERY_FINISHED starts a new discovery. The other actions in the filter arrive but
     * are ignored.
     */
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.d("TAG123", "onReceive: ACTION FOUND." + action);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // The permission request is asynchronous; the device's name can't be read until it
                // is granted, so this broadcast is dropped and a later one lists the device.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 200);
                    return;
                }
                // A missing RSSI extra gives Short.MIN_VALUE (-32768), which is stored as text and
                // parsed back for the distance.
                rssiText = String.valueOf(intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE));

                deviceName = device.getName();
                deviceAddress = device.getAddress();
                deviceClass = device.getBluetoothClass().getMajorDeviceClass();

                // Estimate distance from RSSI
                distance = Math.pow(10d, (-69 - Double.parseDouble(rssiText)) / (10 * 2));

                // The distance just computed is 10^((-69 - rssi)/20): an rssi of -69 gives 1.0,
                // -89 gives 10.0 and -49 gives 0.1.
                DeviceInfo deviceInfo = new DeviceInfo(deviceName, deviceAddress.trim(), rssiText, distance, deviceClass, "");
                Log.i("TAG1234", "onReceive: device recived "+deviceAddress);
                Log.i("TAG1234", "type: "+deviceClass);
                // The first device is added and the whole list is handed to setDevices; later
                // devices are added or replaced in place with item-level notifications.
                if (devices.isEmpty()) {
                    devices.add(deviceInfo);
                    adapter.setDevices(devices);
                } else {
                    // Locking the list makes each find-then-add or find-then-set one step for any
                    // other code that locks the same list.
                    synchronized (devices) {
                        // Below API 24 the list is searched by hand: an entry with the same
                        // address is replaced, and an address not yet listed is appended.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            int i = 0;
                            for (; i < devices.size(); i++) {
                                if (devices.get(i).getAddress().equals(deviceAddress)) {
                                    devices.set(i, deviceInfo);
                                    adapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                            // The loop only ends with i equal to devices.size() when no address
                            // matched. For example, 3 entries with no match leave i at 3, and the
                            // new entry is inserted at position 3.
                            if (i == devices.size()) {
                                devices.add(deviceInfo);
                                adapter.notifyItemInserted(i);
                            }
                        } else {
                            // On API 24 and later, the first entry with the same address is found
                            // through isSameAddress.
                            Optional<DeviceInfo> optionalDevice = devices.stream().filter(item -> isSameAddress(item)).findFirst();
                            if (!optionalDevice.isPresent()) {
                                devices.add(deviceInfo);
                                adapter.notifyItemInserted(devices.size() - 1);
                            } else {
                                // indexOf locates the matched entry through equals. If it returns
                                // -1, the guard leaves the list and the adapter unchanged.
                                int index = devices.indexOf(optionalDevice.get());
                                if (index != -1) {
                                    devices.set(index, deviceInfo);
                                    adapter.notifyItemChanged(index);
                                }
                            }
                        }
                    }
                }
                // After the add or replace above, devices holds at least one entry, so in practice
                // the else branch runs and hides the empty-state views.
                if (devices.size() == 0) {
                    noDataIcon.setVisibility(View.VISIBLE);
                    noDataTitle.setVisibility(View.VISIBLE);
                    noDataSubtitle.setVisibility(View.VISIBLE);
                } else {
                    noDataIcon.setVisibility(View.GONE);
                    noDataTitle.setVisibility(View.GONE);
                    noDataSubtitle.setVisibility(View.GONE);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Restart discovery so scanning continues
                if (bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }

                bluetoothAdapter.startDiscovery();
            }
        }
    };

    /**
     * Unregisters scanReceiver so a paused fragment gets no discovery broadcasts. The catch covers
     * the case where it was never registered or stopScanning already removed it. The switch stays
     * checked, and onResume does not register the receiver again.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            requireActivity().unregisterReceiver(scanReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paired with onStop, so the status receiver is registered only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        registerStatusReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterStatusReceiver();
    }


    private void registerStatusReceiver()
    {
        // The flag keeps onStart and onStop from registering twice or unregistering a receiver
        // that is not registered, which would throw.
        if (!receiverRegistered) {
            // Create a new BroadcastReceiver instance
             statusReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                }
            };


            IntentFilter filter = new IntentFilter();

            // A new receiver object is registered on each pass. unregisterStatusReceiver must
            // remove this same object from the same context.
            requireContext().registerReceiver(statusReceiver, filter);
            receiverRegistered = true;
        }
    }

    private void unregisterStatusReceiver() {
        if (receiverRegistered) {
            requireContext().unregisterReceiver(statusReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Shows the list and the "on" text, then restarts discovery: any running discovery is
     * cancelled, scanReceiver is registered for found, started, finished, state and bond
     * broadcasts, and discovery begins. On API 31 and later the BLUETOOTH_SCAN request is
     * asynchronous, so discovery is attempted before the user answers.
     */
    public void startScanning() {
        Toast.makeText(requireContext(),
                getResources().getString(R.string.Start_Scanning), Toast.LENGTH_SHORT).show();
        deviceList.setVisibility(View.VISIBLE);
        scanStatusText.setText(R.string.on);
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.BLUETOOTH_SCAN}, 100);

        }
        Log.i("TAG1234", "Discover: clicked");
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        // Registered on every start; stopScanning and onPause unregister it.
        requireContext().registerReceiver(scanReceiver, filter);
        // False means discovery did not start. Only the log below reacts to it.
        boolean discoveryStarted = bluetoothAdapter.startDiscovery();
        Log.i("TAG123", "Discover: " + filter);
        Log.i("TAG123", "Broadcast: " + scanReceiver);
        Log.i("TAG123", "Discover: after" + discoveryStarted);
    }

    /**
     * Hides the list and shows the empty-state views and the "off" text. devices is not cleared,
     * so a later startScanning shows the old entries again alongside new ones.
     */
    public void stopScanning() {
        deviceList.setVisibility(View.GONE);
        noDataIcon.setVisibility(View.VISIBLE);
        noDataTitle.setVisibility(View.VISIBLE);
        noDataSubtitle.setVisibility(View.VISIBLE);
        scanStatusText.setText(R.string.off);
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.BLUETOOTH_SCAN}, 2001);

        }
        // Unregistered before the cancel, so the discovery-finished broadcast restarts nothing.
        try {
            requireContext().unregisterReceiver(scanReceiver);
        } catch (IllegalArgumentException e) {
            // Not registered: scanning never started, or onPause already unregistered it.
        }
        bluetoothAdapter.cancelDiscovery();

        Toast.makeText(requireContext(),
                getResources().getString(R.string.Stop_Scanning), Toast.LENGTH_SHORT).show();
    }


    /**
     * Returns true when the GPS provider is enabled. Otherwise it shows a dialog that can't be
     * cancelled, whose only button opens location settings, and returns false at once without
     * waiting for the user.
     */
    public boolean checkGpsEnabled(Fragment fragment) {
        LocationManager locationManager = (LocationManager) fragment.requireActivity().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.requireContext());
            alertDialogBuilder.setTitle("Attention");
            alertDialogBuilder.setMessage("Location settings must be enabled from the settings to use the Application");
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("Open settings", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    fragment.startActivity(intent);
                }
            });

            alertDialogBuilder.show();
            return false;
        }

        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ScanBinding.inflate(getLayoutInflater());
        View v = binding.getRoot();
        //layout views
        deviceList = v.findViewById(R.id.device_list);
        scanSwitch = v.findViewById(R.id.btn_scan);
        actionBar = v.findViewById(R.id.action_bar_select_language);
        backButton = v.findViewById(R.id.back);
        noDataIcon = v.findViewById(R.id.nodataaa);
        noDataTitle = v.findViewById(R.id.nodataaa1);
        noDataSubtitle = v.findViewById(R.id.nodataaa2);
        scanStatusText = v.findViewById(R.id.scantext);

        // Back button closes the activity
        binding.back.setOnClickListener(this::onBackClicked);
        ButtonRippleHelper.create().on(scanSwitch).rippleColor(Color.WHITE).attach(getContext());
        ButtonRippleHelper.create().on(actionBar).rippleColor(Color.WHITE).attach(getContext());
        ButtonRippleHelper.create().on(backButton).rippleColor(Color.WHITE).attach(getContext());
        // Taps on a list item reach onScanItemClicked with the item's string.
        adapter = new DeviceListAdapter(requireContext(), devices, new DeviceListAdapter.OnDeviceSelectedListener() {
            @Override
            public void onDeviceSelected(String scan) {
                onScanItemClicked(scan);
            }
        });
        deviceList.setLayoutManager(new LinearLayoutManager(requireContext()));
        deviceList.setAdapter(adapter);
        // Stored on the fragment, but the switch listener and checkGpsEnabled each look up their
        // own LocationManager instead.
        locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        // Unchecking stops the scan. With location on, checking starts it only if the GPS check
        // passes. With location off and GPS off, checking opens settings and starts scanning
        // without waiting for the user. The toast shows whenever location is off.
        scanSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The location check and the GPS-provider check are separate. When location is on
                // but GPS is off, checkGpsEnabled shows its dialog and scanning does not start.
                if (isLocationOn(getContext())) {
                    if (!isChecked) {
                        stopScanning();
                    } else {
                        if (checkGpsEnabled(BluetoothScanFragment.this)) {
                            startScanning();
                        }
                    }
                } else {
                    LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                    if (!isChecked) {
                        stopScanning();
                    } else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        getActivity().startActivity(intent);
                        startScanning();
                    }
                    Toast.makeText(getContext(),
                            getResources().getString(R.string.Please_Turn_On_Your_Location), Toast.LENGTH_SHORT).show();
                }
            }
        });

        return v;
    }

    /**
     * Closes the host activity rather than removing only this fragment.
     */
    private void onBackClicked(View view) {
        getActivity().finish();
    }

    /**
     * Only calls super. A scanReceiver removed in onPause stays unregistered until startScanning
     * runs again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
