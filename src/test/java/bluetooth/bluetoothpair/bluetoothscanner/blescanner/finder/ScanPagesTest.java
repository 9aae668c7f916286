/*
 * Robolectric tests for the pager host MainActivity, the scan page it shows first and the
 * proximity screen, with the radio replaced by Robolectric's Bluetooth and location shadows.
 * setUpPhone, device, found and insertions are static helpers that PairedDevicesTest also calls.
 * setUpPhone must run before any activity is built, as it resets the statics those screens read.
 * Discovery is faked by sending ACTION_FOUND broadcasts and idling the main looper, and scan-page
 * taps are spaced by moving the looper clock past BluetoothScanFragment.scanIntervalMs. Results
 * are read from the views, the shadow application's started-activity queue and an adapter
 * observer.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.scan.ui.BluetoothScanFragment;
import app.ui.PagerAdapter;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.AdConfig;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.InterstitialAdManager2;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.MyApplication;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.FavouriteActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.HistoryActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.MainActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.MainActivity2;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.PairedDeviceActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.ScanActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.proximity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.database.HistoryDatabase;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.fragment.DistanceFragment;

/** The pager host, the scan page and the proximity screen, with Robolectric's Bluetooth shadows as the radio. */
@RunWith(RobolectricTestRunner.class)
public class ScanPagesTest {
    /**
     * Granted in setUpPhone and denied in the permission test. The same seven names go into the
     * faked permission results.
     */
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.VIBRATE, Manifest.permission.BLUETOOTH_CONNECT};

    Application app;

    /**
     * Grants the permissions, switches Bluetooth on, resets the statics the scan, paired and ad paths
     * share (with an interstitial unit set, so taps take the ad path) and gives each test a fresh database.
     */
    static Application setUpPhone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ReflectionHelpers.setStaticField(HistoryDatabase.class, "instance", null);
        BluetoothScanFragment.scanCounter = 0;
        BluetoothScanFragment.modeFlag = "1";
        // Ten seconds between accepted taps. The scan test moves the clock 11 seconds before each
        // tap to get past it.
        BluetoothScanFragment.scanIntervalMs = 10000;
        MainActivity2.clickCount = 0;
        MyApplication.isShowingAd = false;
        InterstitialAdManager2.interstitialAd = null;
        AdConfig.adsLoadingFlag = "1";
        AdConfig.fullscreenScanFragment = "ca-app-pub-3940256099942544/1033173712";
        AdConfig.fullscreenPairedListAdapter = "ca-app-pub-3940256099942544/1033173712";
        return app;
    }

    /** A remote device of the given class, as Robolectric's Bluetooth shadow makes it. */
    static BluetoothDevice device(String address, String name, int deviceClass) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        // BluetoothClass has no public int constructor, so it is built by reflection with the
        // given device class.
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, deviceClass)));
        return device;
    }

    /** The discovery result broadcast Android sends, then the main looper runs it. */
    static void found(BluetoothDevice device, int rssi) {
        // EXTRA_RSSI goes in as a short, the type Android uses for it. A getShortExtra on an int
        // extra would give its default instead.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_RSSI, (short) rssi));
        // Idling runs the registered receivers now, so a caller can assert as soon as found()
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The start positions a list's adapter reports for inserted rows. */
    static List<Integer> insertions(RecyclerView list) {
        List<Integer> positions = new ArrayList<>();
        // Only insertions after this call are recorded, so it must run once the adapter is set and
        // before devices arrive. An in-place update, such as a new RSSI for a known address, is
        // not an insertion and adds nothing.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                positions.add(positionStart);
            }
        });
        return positions;
    }

    @Before
    public void setUp() {
        app = setUpPhone();
        // Location on lets the scan switch start discovery without sending the user to location
        // settings, which the location-off test checks.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    @Test
    public void pagerHostShowsTheFourPagesAtTheGivenPositionAndBackOpensHome() {
        // Position 2 opens the host on the history page.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("viewpager_position", 2)).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        PagerAdapter pages = (PagerAdapter) pager.getAdapter();

        assertEquals(2, pager.getCurrentItem());
        assertEquals(Arrays.asList(ScanActivity.class, PairedDeviceActivity.class, HistoryActivity.class,
                FavouriteActivity.class), Arrays.asList(pages.getItem(0).getClass(), pages.getItem(1).getClass(),
                pages.getItem(2).getClass(), pages.getItem(3).getClass()));
        // Going to the last page drops the scan page's view; coming back builds it anew, with one scan list.
        for (int position : new int[]{0, 3, 0}) {
            pager.setCurrentItem(position, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof BluetoothScanFragment).count());
        // Back from the host starts MainActivity2 rather than only closing it.
        activity.onBackPressed();
        assertEquals(MainActivity2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionsShowTheToastAndAGrantBuildsThePager() {
        // With every permission denied, the host asks for them with request code 100 and builds no
        // pager yet.
        shadowOf(app).denyPermissions(PERMISSIONS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Only one result value is passed for the seven names. A denial gives the toast and leaves
        // the pager without an adapter, and a later grant builds the four pages.
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please allow Permission", ShadowToast.getTextOfLatestToast());
        assertNull(pager.getAdapter());

        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void scanSwitchListsEachAddressOnceAndATapOpensTheDistanceScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The scan page is found by its fragment tag scan, not by the pager's switcher tag.
        BluetoothScanFragment scan = (BluetoothScanFragment) activity.getSupportFragmentManager().findFragmentByTag("scan");
        View page = scan.getView();
        RecyclerView list = page.findViewById(R.id.device_list);
        List<Integer> inserted = insertions(list);

        ((Switch) page.findViewById(R.id.btn_scan)).setChecked(true);
        // Checking the switch starts classic discovery on the adapter shadow.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        BluetoothDevice phone = device("00:11:22:33:44:55", "Pixel", BluetoothClass.Device.PHONE_SMART);
        // The phone is found twice, at -59 and then at -70 dBm, with the headphones at -89 in
        // between.
        found(phone, -59);
        found(device("00:11:22:33:44:66", "Buds", BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES), -89);
        found(phone, -70);
        // There are two rows, one per address, and the phone's row now shows its latest -70 dBm.
        // Only the headphones' row was reported as an insertion, at position 1. The first row
        // arrived without one.
        assertEquals(2, list.getChildCount());
        assertEquals(Arrays.asList(1), inserted);
        assertEquals(Arrays.asList("Pixel", "00:11:22:33:44:55", "-70 dBm", "Buds", "00:11:22:33:44:66", "-89 dBm"),
                Launcher.texts(list));

        // Taps closer than scanIntervalMs are dropped, so the clock moves on before each. The first
        // tap goes through the interstitial, whose no-fill failure arrives later on the main looper;
        // the second opens the distance screen at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Row 1 holds the headphones, as the row texts above show.
        list.getChildAt(1).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertDistanceScreenFor("00:11:22:33:44:66", Launcher.runUntilNextActivity(app, 5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        list.getChildAt(0).performClick();
        // Row 0 is the phone.
        assertDistanceScreenFor("00:11:22:33:44:55", shadowOf(app).getNextStartedActivity());

        ((Switch) page.findViewById(R.id.btn_scan)).setChecked(false);
        // Android reports the cancelled discovery as finished; that must not start a new one.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // Switching off also empties the list: only the page title, the Off label and the two
        // empty-state lines remain.
        assertEquals(Arrays.asList("Scan", "Off", "No devices found", "Turn on the switch to start scanning"),
                Launcher.texts(page));
    }

    @Test
    public void withLocationOffTheSwitchOpensLocationSettingsAndUncheckingStopsTheScan() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both the location setting and the GPS provider are off before the host is built.
        shadowOf(location).setLocationEnabled(false);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Switch scanSwitch = activity.getSupportFragmentManager().findFragmentByTag("scan").getView().findViewById(R.id.btn_scan);

        scanSwitch.setChecked(true);
        // Checking the switch sends the user to location settings, yet discovery still starts.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        scanSwitch.setChecked(false);
        // Unchecking opens nothing more and cancels discovery.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
    }

    private static void assertDistanceScreenFor(String address, Intent opened) {
        // The opened intent names DistanceFragment as its component and carries the tapped address
        // in the scan extra.
        assertEquals(DistanceFragment.class.getName(), opened.getComponent().getClassName());
        assertEquals(address, opened.getStringExtra("scan"));
    }

    @Test
    public void proximityListsDevicesInImmediateNearAndFarBands() {
        // Kept as a controller so the screen can be taken through pause, stop and destroy at the
        // end.
        ActivityController<proximity> screen = Robolectric.buildActivity(proximity.class).setup();
        proximity activity = screen.get();
        List<Integer> inserted = insertions(activity.findViewById(R.id.recycler));
        // The screen takes classic ACTION_FOUND broadcasts. Each RSSI lands in a different band:
        // -45 in Immediate, -60 in Near and -80 in Far. The band edges themselves are not pinned
        // by this test.
        found(device("00:00:00:00:01:01", "Watch", BluetoothClass.Device.WEARABLE_WRIST_WATCH), -45);
        found(device("00:00:00:00:01:02", "Laptop", BluetoothClass.Device.COMPUTER_LAPTOP), -60);
        found(device("00:00:00:00:01:03", "Speaker", BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER), -80);

        List<String> rows = Launcher.texts(activity.findViewById(R.id.recycler));
        assertEquals(Arrays.asList("Watch", "Immediate", "-45 dBm", "Laptop", "Near", "-60 dBm",
                "Speaker", "Far", "-80 dBm"), rows);
        // As on the scan page, the first row arrives without an insertion event, and the next two
        // are inserted at 1 and 2.
        assertEquals(Arrays.asList(1, 2), inserted);

        // Closing the screen ends its LE scan.
        screen.pause().stop().destroy();
        // After destroy, the LE scanner shadow holds no scan callbacks, so the screen's scan was
        // stopped.
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void proximityWaitsForTheConnectPermissionAndOpensWithBluetoothOff() {
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        proximity activity = Robolectric.buildActivity(proximity.class).setup().get();
        BluetoothDevice watch = device("00:00:00:00:01:01", "Watch", BluetoothClass.Device.WEARABLE_WRIST_WATCH);
        // As on Android 12 and later, the name can't be read without the permission.
        shadowOf(watch).setShouldThrowSecurityExceptions(true);
        found(watch, -45);
        // Without the permission, the found device makes the screen request it with code 200.
        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // Once the permission is granted, the same broadcast is read in full and the row shows.
        found(watch, -45);
        assertEquals(Arrays.asList("Watch", "Immediate", "-45 dBm"), Launcher.texts(activity.findViewById(R.id.recycler)));

        // With Bluetooth off and BLE scanning not always available, the adapter hands out no LE
        // scanner. Building the screen must still complete, and that completion is the whole
        // check.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBleScanAlwaysAvailable(false);
        assertNull(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        Robolectric.buildActivity(proximity.class).setup();
    }
}
