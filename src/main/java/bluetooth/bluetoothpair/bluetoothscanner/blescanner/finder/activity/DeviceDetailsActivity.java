/*
 * Shows one Bluetooth device's name, type and address taken from the launching intent, lets the
 * user pair or unpair it, and, for headphone and AirPods groups, lets the user mark it trusted in
 * TrustedDeviceDatabase. onCreate reads the extras and picks one of three trust click handlers
 * from what the database holds. It also sets the pair labels by looking for the device among the
 * adapter's bonded devices. Unpairing updates the labels at once, while pairing starts a bond and
 * leaves the outcome to bondStateReceiver, which shows a wait dialog during bonding and switches
 * the labels once bonded. onDestroy unregisters that receiver and dismisses the dialog.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.AdConfig;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.BannerAdLoader;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.lang.BaseLocaleActivity;

import app.databinding.DeviceDetailsBinding;
import app.trusted.TrustedDeviceDatabase;

import util.ViewSizer;

import java.lang.reflect.Method;
import java.util.Set;

public class DeviceDetailsActivity extends BaseLocaleActivity {

    DeviceDetailsBinding binding;
    BluetoothAdapter bluetoothAdapter; // android.bluetooth

    /**
     * Set once pairDevice registers bondStateReceiver. onDestroy unregisters the receiver only
     * while this is true.
     */
    boolean receiverRegistered = false;

    /**
     * Wait dialog built by bondStateReceiver on a bonding broadcast; it stays null until the first
     * one, which is why the bonded branch and onDestroy check it before dismissing.
     */
    Dialog dialog;
    Context context= this;

    TrustedDeviceDatabase trustedDb;

    /**
     * trustState is set to "Trusted" or "not" in onCreate's trust branches and is what the
     * existing and fallback handlers read to choose between deleting and inserting; savedName and
     * trustValue hold columns 1 and 2 of the stored row.
     */
    String trustState, savedName, trustValue;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DeviceDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Hidden by default; only the two group types checked below make it visible.
        binding.trustButton.setVisibility(View.GONE);

        binding.backButton.setOnClickListener(this::onBackClicked);
        BannerAdLoader bannerAdLoader = new BannerAdLoader(getApplicationContext());
        // The shimmer shows while the banner loads, and both listener callbacks hide it.
        binding.adLayout.shimmerEffect.setVisibility(View.VISIBLE);
        bannerAdLoader.loadBanner(binding.adLayout.adViewContainer, AdConfig.bannerDeviceDetail, this, new BannerAdLoader.BannerAdListener() {
            @Override
            public void onAdLoaded() {
                // A loaded ad is shown only while a network is active; otherwise the whole ad area
                // is hidden.
                if (isNetworkConnected()) {
                    binding.adLayout.adViewContainer.setVisibility(View.VISIBLE);
                    binding.adLayout.shimmerEffect.setVisibility(View.GONE);
                    binding.adLayout.getRoot().setVisibility(View.VISIBLE);
                }else {
                    binding.adLayout.getRoot().setVisibility(View.GONE);
                    binding.adLayout.shimmerEffect.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdFailed() {
                binding.adLayout.getRoot().setVisibility(View.GONE);
                binding.adLayout.shimmerEffect.setVisibility(View.GONE);
                binding.adLayout.adViewContainer.setVisibility(View.GONE);
            }
        });


        // Default label, matching the layout's unpaired status. It is replaced below only when the
        // bonded set is non-empty.
        binding.pairButton.setText(R.string.pair);

        trustedDb = new TrustedDeviceDatabase(this);



        // Four extras from the caller: title is the display name and also the trust database key,
        // id is shown as the address, type selects the trust feature, and device is matched
        // against bonded devices and bond broadcasts.
        Intent intent = getIntent();
        String title = intent.getStringExtra("title") ;
        String address = intent.getStringExtra("id") ;
        String type = intent.getStringExtra("type") ;
        BluetoothDevice device = intent.getParcelableExtra("device") ;



//        Trust feature
        if (type.equals("Headphone Group") || type.equals("Airpods Group")){


            // Trust controls exist only for these two types, so for any other type this screen
            // never reads or writes trust rows.
            binding.trustButton.setVisibility(View.VISIBLE);
            // The handler is picked once, here: toggleTrustNew when the database holds no trusted
            // entries, toggleTrustExisting when a row exists for title, and toggleTrustFallback
            // when other rows exist but none for title.
            if (!trustedDb.hasTrustedDevices()){
                binding.trustButton.setImageResource(R.drawable.trustbtn);
                trustState = "not";
                binding.trustButton.setOnClickListener(v -> toggleTrustNew(title,v));

            }
            else {
                // Lookup is by title, so two devices with the same display name share one trust
                // row.
                Cursor cursor = trustedDb.getTrustedDevice(title);
                if (cursor.moveToNext()) {
                    binding.trustButton.setImageResource(R.drawable.trustbtn);
                    // Column 1 is the stored name and column 2 the trust value; trustState becomes
                    // "Trusted" only when that value matches exactly, and is otherwise left unset
                    // here.
                    savedName = cursor.getString(1);
                    trustValue = cursor.getString(2);
                    if (trustValue.equals("Trusted")){
                        trustState = "Trusted";
                        binding.trustButton.setImageResource(R.drawable.trustbtn);
                    }
                    binding.trustButton.setOnClickListener(v -> toggleTrustExisting(title,v));

                }
                else {
                    trustState = "not";
                    binding.trustButton.setImageResource(R.drawable.trustbtn);
                    binding.trustButton.setOnClickListener(v -> toggleTrustFallback(title,v));
                }
                // Closed after the fields are read, on both the found and not-found paths.
                cursor.close();

            }

        }


/// PAIR FEATURE >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Bond state for the labels is read once, when the screen opens; later changes reach the
        // labels only through togglePairing and bondStateReceiver.
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        boolean hasPairedDevice = false;

        // With no bonded devices at all, the button keeps the pair label set above and the
        // status keeps the layout's unpaired text.
        if (pairedDevices.size() != 0) {

            for (BluetoothDevice pairedDevice : pairedDevices) {
                // Stops at the first match; BluetoothDevice equality compares hardware addresses.
                if (pairedDevice.equals(device)) {
                    hasPairedDevice = true;
                    break;
                }
            }
            if (!hasPairedDevice) {
                binding.pairButton.setText(getResources().getString(R.string.pair));
                binding.pairStatus.setText(getResources().getString(R.string.Unpaired));

            } else {
                binding.pairButton.setText(getResources().getString(R.string.unpair));
                binding.pairStatus.setText(getResources().getString(R.string.Paired));
            }
        }

        // The current pairStatus text, not hasPairedDevice, decides later what a tap does.
        binding.pairButton.setOnClickListener(v -> togglePairing(device, title,v));

        binding.deviceName.setText(title);
        binding.deviceType.setText(type);
        binding.deviceAddress.setText(address);

    }


//    AD WORK

    private boolean isNetworkConnected() {
        // getActiveNetworkInfo returns null when there is no active network, so that case reads as
        // offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Re-checks the database on every tap rather than reading trustState. While the database is
     * empty, a tap adds title as "Trusted" and toasts the result. Once any entry exists, a tap
     * removes title with no toast. Example: the first tap inserts the row, the second finds one
     * entry and deletes it, and the third inserts again.
     */
    private void toggleTrustNew(String title,View v) {
            if (trustedDb.hasTrustedDevices()) {
                binding.trustButton.setImageResource(R.drawable.trustbtn);
                trustState = "not";
                trustedDb.removeTrustedDevice(title);
            } else {
                binding.trustButton.setImageResource(R.drawable.trustbtn);
                trustState = "Trusted";

                if (trustedDb.addTrustedDevice(title, trustState)) {
                    Toast.makeText(DeviceDetailsActivity.this, "New Entry Inserted", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(DeviceDetailsActivity.this, "New Entry Not Inserted", Toast.LENGTH_SHORT).show();
                }
            }
    }


    /**
     * Flips by trustState, not by a fresh database read: on "Trusted" it deletes the title row,
     * otherwise it inserts one, and trustState becomes "Trusted" only after a successful insert.
     */
    private void toggleTrustExisting(String title,View v) {
        if (trustState.equals("Trusted")) {
            // Currently trusted: remove the entry
            binding.trustButton.setImageResource(R.drawable.trustbtn);
            trustState = "not";
            if (trustedDb.removeTrustedDevice(title)) {
                Toast.makeText(DeviceDetailsActivity.this, "Data Deleted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(DeviceDetailsActivity.this, "New Entry Not delete", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Not trusted yet: store it as trusted

            if (trustedDb.addTrustedDevice(title, "Trusted")) {
                trustState = "Trusted";
                binding.trustButton.setImageResource(R.drawable.trustbtn);

                Toast.makeText(DeviceDetailsActivity.this, "New Entry Inserted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(DeviceDetailsActivity.this, "New Entry Not Inserted", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same steps as toggleTrustExisting; it is bound when other trusted rows exist but none for
     * this title, so trustState starts as "not" and the first tap inserts.
     */
    private void toggleTrustFallback(String title,View v) {
        if (trustState.equals("Trusted")) {
            // Currently trusted: remove the entry
            binding.trustButton.setImageResource(R.drawable.trustbtn);
            trustState = "not";
            if (trustedDb.removeTrustedDevice(title)) {
                Toast.makeText(DeviceDetailsActivity.this, "Data Deleted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(DeviceDetailsActivity.this, "New Entry Not delete", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Not trusted yet: store it as trusted

            if (trustedDb.addTrustedDevice(title, "Trusted")) {
                trustState = "Trusted";
                binding.trustButton.setImageResource(R.drawable.trustbtn);

                Toast.makeText(DeviceDetailsActivity.this, "New Entry Inserted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(DeviceDetailsActivity.this, "New Entry Not Inserted", Toast.LENGTH_SHORT).show();
            }
        }
    }

/// PAIR FEATURE >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    private void togglePairing(BluetoothDevice device, String title,View v) {
        // The displayed status text is the state this method goes by. It must equal the Paired
        // string exactly as onCreate and bondStateReceiver set it, and any other text, such as
        // Unpaired, leads to a pair attempt.
        if (binding.pairStatus.getText().toString().equals(getResources().getString(R.string.Paired))) {
            // The labels switch to unpaired right after a successful removeBond call, without
            // waiting for a bond-state broadcast. A failed call leaves them as they are.
            if (!unpairDevice(device))
                return;

            binding.pairButton.setText(getResources().getString(R.string.pair));
            binding.pairStatus.setText(getResources().getString(R.string.Unpaired));
            Toast.makeText(getApplicationContext(), title+
                    getResources().getString(R.string.Unpaired), Toast.LENGTH_SHORT).show();
        } else {

            // Returns before any outcome; the labels change only when bondStateReceiver sees
            // BOND_BONDED for this device.
            pairDevice(device);

        }
    }
    /**
     * Registration comes only after createBond returns without throwing, so the receiver starts
     * listening right after the bond request.
     */
    private void pairDevice(BluetoothDevice device) {
        try {
            // createBond is not public API, so it is called reflectively
            Method createBond = device.getClass().getMethod("createBond");
            createBond.invoke(device);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            // The filter is not tied to one device, so onReceive checks EXTRA_DEVICE against this
            // screen's device. A later pair tap keeps the first registration, so each broadcast
            // arrives once.
            if (!receiverRegistered)
                registerReceiver(bondStateReceiver, intentFilter);
            receiverRegistered = true;

        } catch (Exception e) {
            // Any lookup or invoke failure is logged and told to the user. In that case the
            // receiver is not registered.
            e.printStackTrace();
            Toast.makeText(DeviceDetailsActivity.this, "Pairing failed", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * removeBond is also called reflectively. Failures are logged and reported as false, like a
     * false result of the call itself.
     */
    private boolean unpairDevice(BluetoothDevice device) {
        try {
            Method removeBond = device.getClass().getMethod("removeBond");
            // invoke boxes removeBond's boolean result, and the cast unwraps it.
            return (Boolean) removeBond.invoke(device);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

/// BLUETOOTH RECEIVER
private final BroadcastReceiver bondStateReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
        receiverRegistered = true;
        String action = intent.getAction();
        // Only bond changes for this screen's device pass: the launching intent's device extra is
        // compared with the broadcast's EXTRA_DEVICE, so bond changes of other devices are
        // ignored.
        if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)
                && getIntent().getParcelableExtra("device").equals(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
            // ERROR is the fallback when the extra is missing, and it matches none of the three
            // branches below, so such a broadcast changes nothing.
            int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
            int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);

            // Each bonding broadcast builds and shows a new non-cancelable wait dialog and stores
            // it in the dialog field.
            if (bondState == BluetoothDevice.BOND_BONDING) {
// Bonding in progress
                dialog = new Dialog(DeviceDetailsActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.deletedialog);

                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.getWindow().setBackgroundDrawableResource(R.color.trans);
                // This second setContentView replaces deletedialog, so the lookups below find
                // views from activity_loading.
                dialog.setContentView(R.layout.activity_loading);

                RelativeLayout popup = dialog.findViewById(R.id.popup);
                ImageView text = dialog.findViewById(R.id.text);

                ImageView icon = dialog.findViewById(R.id.icon);

                // context here is onReceive's parameter, which shadows the activity field of the
                // same name; Glide loads the wait animation into the text image.
                com.bumptech.glide.Glide.with(context)
                        .load(R.drawable.wait_please_wait_gif)
                        .into(text);

                dialog.setCancelable(false);

                ViewSizer.init(context);
                ViewSizer.setSize(popup,850,430,true);
                ViewSizer.setSize(text,320,120,true);
                dialog.show();

                    Toast.makeText(DeviceDetailsActivity.this,getResources().getString(R.string.trying_to_bond), Toast.LENGTH_LONG).show();
            }

            else if (bondState == BluetoothDevice.BOND_BONDED) {
                // No wait dialog exists when no bonding broadcast came first
                if (dialog != null)
                    dialog.dismiss();
                // These are the same labels onCreate sets for a bonded device, so a later tap in
                // togglePairing takes the unpair path.
                binding.pairButton.setText(getResources().getString(R.string.unpair));
                binding.pairStatus.setText(getResources().getString(R.string.Paired));
                Toast.makeText(DeviceDetailsActivity.this,getResources().getString(R.string.Paired), Toast.LENGTH_SHORT).show();
            }
            else if (bondState == BluetoothDevice.BOND_NONE) {
                // Any exception in this branch, including one from the dismiss call, is logged
                // rather than thrown out of onReceive.
                try {
                    // Same action check as the outer if.
                    if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                            dialog.dismiss();
                        Toast.makeText(DeviceDetailsActivity.this,"unBonded", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Log.e("DeviceDetailsActivity", "Error processing broadcast intent", e);
                }
            }
        }
    }
};


    @Override
    protected void onDestroy() {

    // Unregister receiver
    if (receiverRegistered) {
        // Guarded by the flag because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        unregisterReceiver(bondStateReceiver);
        receiverRegistered = false;
    }
    // Dismissed here so that a wait dialog still showing does not outlive the activity's window.
    if (dialog != null)
        dialog.dismiss();
    super.onDestroy();
}

/**
 * The back arrow behaves like the system back button.
 */
private void onBackClicked(View v) {
        onBackPressed();
}
}
