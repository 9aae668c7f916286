/*
 * Tracks one Bluetooth device by address and shows its estimated distance while this activity is
 * visible. onCreate reads the target from the "scan" extra and starts classic discovery.
 * scanReceiver matches each ACTION_FOUND against that address and turns the RSSI into metres. For
 * a match it updates the screen, alerts within 2 m and restarts discovery; discovery also restarts
 * whenever a run ends. The last matched name and address are what the history and favourite
 * buttons write through HistoryDao, and until a match arrives both buttons only show a toast.
 * onResume registers the receiver, and onPause unregisters it and stops any sound or vibration.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.database.HistoryDatabase;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.lang.BaseLocaleActivity;
import app.data.FavouriteDevice;
import dao.HistoryDao;
import app.data.HistoryEntry;
import app.databinding.DistanceBinding;
import model.AlertSettings;
import app.model.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class DistanceFragment extends  BaseLocaleActivity {
    /**
     * Address from the latest ACTION_FOUND broadcast, whichever device sent it; it is compared
     * against targetAddress.
     */
    public String foundAddress;
    /**
     * rssi and deviceName are overwritten by every found device. selectedAddress and selectedName
     * are set only when the target matches and stay null until then, which is what both save
     * buttons test.
     */
    public String rssi, deviceName, selectedAddress, selectedName;
    /**
     * Latest estimate in metres from the log-distance formula in scanReceiver.
     */
    public double distance;
    /**
     * Address to follow, taken from the "scan" intent extra in onCreate.
     */
    public String targetAddress;
    Vibrator vibrator;
    MediaPlayer mediaPlayer;
    HistoryDatabase database;
    HistoryDao dao;
    Context context = this;
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private final CopyOnWriteArrayList<DeviceInfo> scannedDevices = new CopyOnWriteArrayList<>();
    /**
     * Handles discovery broadcasts. Only ACTION_FOUND and ACTION_DISCOVERY_FINISHED are acted on;
     * the other actions in the filter fall through the switch unused.
     */
    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action == null) {
                return;
            }
            switch (action) {
                case BluetoothDevice.ACTION_FOUND:
                    final BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // The runtime BLUETOOTH_CONNECT permission exists only from API 31, so the
                    // version test lets older devices through. On newer ones without it, the
                    // permission is requested with code 200.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        ActivityCompat.requestPermissions(DistanceFragment.this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 200);
                        // The name can't be read until the permission is granted.
                        return;
                    }
                    // A missing RSSI extra yields Short.MIN_VALUE (-32768), which the formula
                    // below turns into a distance that overflows to infinity, far outside the
                    // alert range.
                    int rssiValue = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                    rssi = String.valueOf(rssiValue);
                    deviceName = bluetoothDevice.getName();
                    foundAddress = bluetoothDevice.getAddress();
                    // Log-distance path-loss model: distance = 10^((referenceRSSI - rssi) / (10 *
                    // n)), so a reading equal to the reference gives exactly 1 m. Example: rssi
                    // -75 gives 10^((-69 + 75) / 20) = 10^0.3 ≈ 1.995, shown as "2.00 m" and
                    // inside the alert range; -89 gives 10^1 = 10.00 m.
                    double pathLossExponent = 2.0;
                    double referenceRSSI = -69;
                    distance = Math.pow(10.0, (referenceRSSI - Double.parseDouble(rssi)) / (10.0 * pathLossExponent));
                    // Locale.US keeps a dot as the decimal separator whatever language the app
                    // runs in.
                    String distanceText = String.format(Locale.US, "%.2f m", distance);
                    // Broadcasts from any other device only refresh the shared fields above and
                    // change nothing on screen.
                    if (targetAddress.equals(foundAddress)) {
                        Log.i("TAG1234", "onReceiveF: " + distance);
                        Log.i("TAG1234", "onReceiveF: " + deviceName);
                        selectedAddress = bluetoothDevice.getAddress();
                        selectedName = bluetoothDevice.getName();
                        Log.i("TAG123", "select add " + selectedAddress);
                        Log.i("TAG123010", "select_name " + selectedName);
                        binding.distance.setText(distanceText);
                        binding.name.setText(deviceName);
                        // Alerts fire on every matching broadcast at 2 m or less. With both
                        // enabled that means a 1001 ms vibration plus the beep, with one enabled
                        // just that one, and with neither nothing.
                        if (AlertSettings.isSoundEnabled(context) && AlertSettings.isVibrationEnabled(context)) {
                            if (distance <= 2) {
                                vibrate(1001);
                                playSound(context, R.raw.beep);
                            }
                        } else if (AlertSettings.isSoundEnabled(context)) {
                            if (distance <= 2) {
                                playSound(context, R.raw.beep);
                            }
                        } else if (AlertSettings.isVibrationEnabled(context)) {
                            if (distance <= 2) {
                                vibrate(1001);
                            }
                        }
                        // Restarting the inquiry after each hit lets the target be reported again
                        // with a fresh RSSI, rather than waiting for the current run to end.
                        if (bluetoothAdapter.isDiscovering()) {
                            bluetoothAdapter.cancelDiscovery();
                        }
                        bluetoothAdapter.startDiscovery();
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    // Each finished run starts another, so discovery keeps cycling for as long as
                    // the receiver stays registered.
                    if (bluetoothAdapter.isDiscovering()) {
                        bluetoothAdapter.cancelDiscovery();
                    }
                    bluetoothAdapter.startDiscovery();
                    break;
            }
        }
    };
    DistanceBinding binding;

    @SuppressLint("MissingPermission")
    private void startScan() {
        // On API 31 and up without BLUETOOTH_SCAN the permission is requested with code 100. The
        // request is asynchronous, and the method goes on to register the receiver and start
        // discovery either way.
        if (ContextCompat.checkSelfPermission(DistanceFragment.this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(DistanceFragment.this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, 100);
        }
        Log.i("TAG1234", "Discover: Inside Distance Fragment");
        // A discovery already running is cancelled, and a new one is started only once the adapter
        // reports itself idle.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        if (!bluetoothAdapter.isDiscovering()) {
            Log.i("TAG123", "Discover: before" + bluetoothAdapter);
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            // The receiver is registered before startDiscovery so that the first ACTION_FOUND
            // broadcasts of the run reach it.
            registerReceiver(scanReceiver, filter);
            bluetoothAdapter.startDiscovery();
            Log.i("TAG123", "Discover: after" + bluetoothAdapter);
        }
    }

    /**
     * MediaPlayer.create returns a prepared player, so start can follow at once. The player is
     * kept in the field so onPause can stop and release it.
     */
    public void playSound(Context context, int resId) {
        // The previous beep's player is freed before the next one replaces it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(context, resId);
        mediaPlayer.start();
        Log.i("TAG123", "playSimpleSound: " + mediaPlayer);
    }

    /**
     * From API 26 a one-shot VibrationEffect at default amplitude is used; older devices take the
     * plain duration call. Callers here pass 1001 ms.
     */
    public void vibrate(int milliseconds) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //noinspection deprecation
            vibrator.vibrate(milliseconds);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before anything else, because scanReceiver and both buttons
        // write to its views.
        binding = DistanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding.back.setOnClickListener(this::onBackClick);
        Intent intent = getIntent();
        targetAddress = intent.getStringExtra("scan");
        Log.i("TAG1234", "onCreate: " + targetAddress);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // vibrator is fetched before startScan, since a match can arrive and vibrate as soon as
        // discovery is running.
        startScan();
        // The timestamp is taken once here, so every history or favourite row saved from this
        // screen carries the time the screen opened, not the time of the click.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.getDefault());
        String currentDateAndTime = sdf.format(new Date());

        Toast.makeText(this, getResources().getString(R.string.Wait_for_Some_time), Toast.LENGTH_SHORT).show();
        binding.btnFound.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v) {
                // selectedName is set only after the target has been matched at least once.
                if (selectedName == null) {
                    Toast.makeText(context, getResources().getString(R.string.Not_Saved_history), Toast.LENGTH_SHORT).show();
                } else {
                    database = HistoryDatabase.getInstance(context);
                    dao = database.getHistoryDao();
                    // Rows are counted by name. With none, the entry is inserted. Otherwise the
                    // rows with that name are deleted and one new row is inserted, leaving a
                    // single entry whose address and timestamp come from this screen.
                    int historyCount = dao.countHistory(selectedName);
                    if (historyCount == 0) {
                        HistoryEntry historyEntry = new HistoryEntry(selectedName, selectedAddress, currentDateAndTime);
                        dao.insertHistory(historyEntry);
                        Toast.makeText(context, getResources().getString(R.string.add_to_history), Toast.LENGTH_SHORT).show();
                    } else {
                        dao.deleteHistoryByName(selectedName);
                        HistoryEntry historyEntry = new HistoryEntry(selectedName, selectedAddress, currentDateAndTime);
                        Toast.makeText(context, getResources().getString(R.string.all_ready_add_to_history), Toast.LENGTH_SHORT).show();
                        dao.insertHistory(historyEntry);
                    }
                }
            }
        });
        binding.fav.setOnClickListener(v -> toggleFavourite(currentDateAndTime, v));
    }

    /**
     * Uses the same count-by-name rule as the history button, on favourites. A first save inserts
     * the row and shows the pressed icon. When rows with the name exist, they are deleted, a fresh
     * row is inserted and the icon switches to its unpressed image.
     */
    private void toggleFavourite(String currentDateAndTime, View v) {
        if (selectedName == null) {
            Toast.makeText(context, getResources().getString(R.string.Not_Saved_favourite), Toast.LENGTH_SHORT).show();
        } else {
            database = HistoryDatabase.getInstance(context);
            dao = database.getHistoryDao();
            int favouriteCount = dao.countFavourite(selectedName);
            if (favouriteCount == 0) {
                FavouriteDevice favouriteEntry = new FavouriteDevice(selectedName, selectedAddress, currentDateAndTime);
                dao.insertFavourite(favouriteEntry);
                binding.fav.setImageResource(R.drawable.favorite_press);
                Toast.makeText(context, getResources().getString(R.string.add_to_Favourite), Toast.LENGTH_SHORT).show();
            } else {
                dao.deleteFavouriteByName(selectedName);
                FavouriteDevice favouriteEntry = new FavouriteDevice(selectedName, selectedAddress, currentDateAndTime);
                binding.fav.setImageResource(R.drawable.favorite_unpress);
                Toast.makeText(context, getResources().getString(R.string.all_ready_add_to_Favourite), Toast.LENGTH_SHORT).show();
                dao.insertFavourite(favouriteEntry);
            }
        }
    }

    /**
     * Stops and frees the beep player, nulling it so playSound won't release it again, and cancels
     * any vibration. It then unregisters scanReceiver so no broadcast touches the screen while it
     * is hidden; discovery itself is not cancelled here.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        vibrator.cancel();
        unregisterReceiver(scanReceiver);
    }

    /**
     * Registers the receiver with the same five actions as startScan, pairing with the unregister
     * in onPause.
     */
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(scanReceiver, filter);
    }

    /**
     * The on-screen back arrow behaves like the system back key.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }
}
