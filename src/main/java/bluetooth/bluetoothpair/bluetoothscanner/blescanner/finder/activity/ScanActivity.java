/*
 * A fragment for the scan page that checks Bluetooth on creation, opens the history database and
 * places BluetoothScanFragment into its container. startScanning shows a toast when the device has
 * no adapter and prompts to enable Bluetooth when it is off. Otherwise it requests
 * BLUETOOTH_CONNECT on Android 12 and later when missing, and registers stateReceiver for adapter
 * state changes. deviceFoundReceiver turns an ACTION_FOUND broadcast into deviceName, address,
 * rssi and a distance estimate, kept in fields.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.database.HistoryDatabase;
import dao.HistoryDao;
import app.databinding.ActivityScanBinding;
import app.scan.ui.BluetoothScanFragment;

public class ScanActivity extends Fragment {

    ActivityScanBinding binding;
    /**
     * Values of the last found device, overwritten on each ACTION_FOUND. rssi is kept as text and
     * parsed back for the distance.
     */
    public String deviceName,rssi;
    public String address;

    BroadcastReceiver stateReceiver;
    double  distance;
    LocationManager locationManager;
    private LinearLayoutManager layoutManager;
    /**
     * Null on hardware without Bluetooth; startScanning checks for that before any use.
     */
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    HistoryDatabase historyDatabase;
    HistoryDao historyDao;
    private BroadcastReceiver deviceFoundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("TAG123", "onReceive: ACTION FOUND." + action);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {

                // For Get Device Information
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // The check applies from API 31, where BLUETOOTH_CONNECT exists. The request is
                // asynchronous, and the code below runs regardless of its outcome.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 200);
                }

                // A missing RSSI extra yields Short.MIN_VALUE. The distance below is 10 to the
                // power (-69 - rssi) / 20: an rssi of -69 gives 1.0, -89 gives 10.0 and -59 about
                // 0.32, while -32768 drives the power to Infinity.
                rssi = String.valueOf(intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE));
                deviceName =  device.getName();
                address = device.getAddress();
                // Rough distance estimate from the signal strength
                distance = Math.pow(10.0D, (-69.0D - Double.parseDouble(rssi)) / (10 * 2));


                Log.i("TAG123", "onReceive: " +device.getName() + ": "+ device.getAddress() + " : " +
                        intent.getShortExtra(BluetoothDevice.EXTRA_RSSI,Short.MIN_VALUE));

            }



        }
    };
    public void startScanning() {
        if (bluetoothAdapter == null) {
            Toast.makeText(getContext(), "Device dosen't Support Bluetooth", Toast.LENGTH_SHORT).show();
            return;
        }
        if (bluetoothAdapter.isEnabled()) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 1020);
            }

          getActivity().registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        } else {
            // Started without a request code, so the outcome of the enable prompt is not reported
            // back to this fragment.
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = ActivityScanBinding.inflate(inflater,container, false);
        layoutManager = new LinearLayoutManager(getContext());
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);


        // Runs before the database and child fragment are set up. A missing adapter therefore only
        // shows a toast, and the rest of the view still builds.
        startScanning();






        // History DataBase
        historyDatabase = HistoryDatabase.getInstance(getContext());

        historyDao = historyDatabase.getHistoryDao();


        // The scan list lives in a child fragment put into fragment_container of this layout, in
        // place of the one an earlier view of this page held. The tag lets it be looked up later.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // commit is asynchronous, so the scan fragment is attached on a later main-thread
                // pass, after this view has been returned.
                fragmentTransaction.replace(R.id.fragment_container, new BluetoothScanFragment(), "scan")
                        .commit();


        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (deviceFoundReceiver.isOrderedBroadcast()) {
            getActivity().unregisterReceiver(deviceFoundReceiver);
        }
    }
}
