/*
 * Robolectric tests for the paired-devices page at pager position 1 of MainActivity and for
 * DeviceDetailsActivity, with bonds faked through the shadows of BluetoothDevice and the default
 * adapter. Each test starts from ScanPagesTest.setUpPhone plus reset PairedDeviceAdapter statics.
 * Each test bonds its devices before building an activity, since the rows are checked right after
 * setup(). The list test reads the grouped rows from the adapter's static list, forces a layout to
 * check icons, opens details from a row and unpairs every row until the empty state shows. Changes
 * on the details screen are driven by bond-state broadcasts that run when the main looper idles.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.model.BluetoothDeviceItem;
import app.trusted.TrustedDeviceDatabase;
import app.ui.PairedDeviceAdapter;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.AdConfig;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.DeviceDetailsActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.MainActivity;

/** The paired devices page and the device details screen, with bonds kept by Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class PairedDevicesTest {
    Application app;

    @Before
    public void setUp() {
        app = ScanPagesTest.setUpPhone();
        // PairedDeviceAdapter keeps these as statics, so they are put back to the same start
        // values before every test.
        PairedDeviceAdapter.clickCount = 0;
        PairedDeviceAdapter.modeFlag = "1";
    }

    /**
     * Like ScanPagesTest.device, but the shadow's createBond() is set to report success, so a pair
     * tap on the details screen can succeed.
     */
    private static BluetoothDevice device(String address, String name, int deviceClass) {
        BluetoothDevice device = ScanPagesTest.device(address, name, deviceClass);
        shadowOf(device).setCreatedBond(true);
        return device;
    }

    /**
     * Marks each device bonded on its own shadow and gives the adapter shadow the set
     * getBondedDevices() returns. The LinkedHashSet keeps argument order, and the page keeps it
     * too: addresses 01, 02, 05, 03, 04 come out in that order, not sorted.
     */
    private void bond(BluetoothDevice... devices) {
        Set<BluetoothDevice> bonded = new LinkedHashSet<>(Arrays.asList(devices));
        for (BluetoothDevice device : devices) {
            shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);
    }

    @Test
    public void pairedPageGroupsBondedDevicesUnpairsAndOpensDetails() throws Exception {
        // Gives the paired page a banner unit, which the ad-container check below relies on.
        AdConfig.bannerPairedDevice = "paired-banner";
        BluetoothDevice phone = device("00:00:00:00:00:01", "Pixel", BluetoothClass.Device.PHONE_SMART);
        bond(phone, device("00:00:00:00:00:02", "Buds", BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES),
                device("00:00:00:00:00:05", "Watch", BluetoothClass.Device.WEARABLE_WRIST_WATCH),
                device("00:00:00:00:00:03", "Boom", BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER),
                device("00:00:00:00:00:04", "Book", BluetoothClass.Device.COMPUTER_LAPTOP));
        // The viewpager_position extra opens the host on the paired page. bond() already ran, so
        // the page's first load sees all five devices.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("viewpager_position", 1)).setup().get();
        // This is the tag androidx FragmentPagerAdapter gives the fragment at position 1 of this
        // pager.
        View page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView();
        RecyclerView list = page.findViewById(R.id.recycler);
        // Four rows or more request the banner; the stand-in's no fill then hides the ad area.
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.ad_view_container)).getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.mainbanner).getVisibility());

        List<String> groups = new ArrayList<>();
        // The list is static, so after setup() it holds the rows of the page just built, in bond
        // order.
        for (BluetoothDeviceItem item : PairedDeviceAdapter.devices) {
            groups.add(item.getTitle() + ": " + item.getType());
        }
        // A class outside the groups gets none, not the group of the row before it.
        assertEquals(Arrays.asList("Pixel: Phone Group", "Buds: Headphone Group", "Watch: ", "Boom: Speaker Group",
                "Book: Computer Group"), groups);
        // Expected icon per row: the phone row and the ungrouped watch row both show device_icon,
        // and the others show their group's icon.
        int[] icons = {R.drawable.device_icon, R.drawable.headphone_icon, R.drawable.device_icon, R.drawable.speaker_icon,
                R.drawable.computer_icon};
        // Measuring and laying the list out at 1000 by 4000 pixels makes it bind a child for each
        // of the five rows, so getChildAt(row) finds every one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        for (int row = 0; row < 5; row++) {
            ImageView icon = list.getChildAt(row).findViewById(R.id.icon);
            // getCreatedFromResId() gives the resource the row's drawable was loaded from.
            assertEquals(icons[row], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // Row 1 is the headphones. With an interstitial unit set by setUpPhone, the tap takes the
        // ad path, so the details intent is waited for rather than read at once.
        list.getChildAt(1).performClick();
        Intent details = Launcher.runUntilNextActivity(app, 5);
        assertEquals(DeviceDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The intent carries the title, the address as id, the group name as type, and the device
        // itself, whose address must match id.
        assertEquals(Arrays.asList("Buds", "00:00:00:00:00:02", "Headphone Group", "00:00:00:00:00:02"),
                Arrays.asList(details.getStringExtra("title"), details.getStringExtra("id"), details.getStringExtra("type"),
                        details.<BluetoothDevice>getParcelableExtra("device").getAddress()));

        // The bond is dropped as soon as the tap returns. The loop then idles the main looper
        // before each count and expects one row fewer every time (4, 3, 2, 1), with the empty view
        // still hidden.
        list.getChildAt(0).findViewById(R.id.unpair).performClick();
        assertEquals(BluetoothDevice.BOND_NONE, phone.getBondState());
        for (int left = 4; left > 0; left--) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(left, list.getChildCount());
            assertEquals(View.GONE, page.findViewById(R.id.non).getVisibility());
            list.getChildAt(0).findViewById(R.id.unpair).performClick();
        }
        // The fifth unpair empties the list, leaving only the page title and the empty message.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Paired devices", "No paired devices"), Launcher.texts(page));
    }

    @Test
    public void pairedPageTakesADeclinedBluetoothPromptWithoutAskingAgain() {
        // With Bluetooth off, opening the paired page asks to enable it through an
        // ACTION_REQUEST_ENABLE prompt started for a result.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("viewpager_position", 1)).setup();
        ShadowActivity host = shadowOf(controller.get());
        assertEquals(1, pagePrompts(host));

        // Delivers a cancelled result for the enable request, as when the user declines the
        // prompt.
        host.receiveResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), Activity.RESULT_CANCELED, null);
        // A resume is where the page could ask again. The earlier pagePrompts call drained the
        // queue, so this count covers only prompts started since then.
        controller.pause().resume();
        assertEquals(0, pagePrompts(host));
        // After the decline, the page shows its empty view.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.non).getVisibility());
    }

    /** Enable prompts the paired page started for a result; the scan page's own prompt has no request code. */
    private static int pagePrompts(ShadowActivity host) {
        int count = 0;
        // Each getNextStartedActivityForResult() call removes what it returns, so this loop drains
        // the queue. A request code of -1 is what Activity.startActivity passes, which is how the
        // scan page's prompt is told apart.
        for (ShadowActivity.IntentForResult started; (started = host.getNextStartedActivityForResult()) != null; ) {
            if (started.requestCode >= 0 && BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(started.intent.getAction())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void detailsPairAndUnpairFollowTheBondStateAndTrustToggles() {
        // The headphones can bond but are not bonded, and only the phone is, so the screen opens
        // as Unpaired with a Pair button.
        BluetoothDevice buds = device("00:00:00:00:00:02", "Buds", BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES);
        bond(device("00:00:00:00:00:01", "Pixel", BluetoothClass.Device.PHONE_SMART));
        DeviceDetailsActivity details = Robolectric.buildActivity(DeviceDetailsActivity.class,
                new Intent(app, DeviceDetailsActivity.class).putExtra("title", "Buds").putExtra("id", "00:00:00:00:00:02")
                        .putExtra("type", "Headphone Group").putExtra("device", buds)).setup().get();
        View screen = details.getWindow().getDecorView();
        // Texts in screen order: header, name, group, address, then the bond status at index 4 and
        // the button label at index 5, which the subList(4, 6) checks read.
        assertEquals(Arrays.asList("Device details", "Buds", "Headphone Group", "00:00:00:00:00:02", "Unpaired", "Pair"),
                Launcher.texts(screen));

        // The first tap leaves the shadow bonded straight away. The labels are checked once the
        // BONDED broadcast has reached the screen.
        details.findViewById(R.id.pair_button).performClick();
        assertEquals(BluetoothDevice.BOND_BONDED, buds.getBondState());
        // Bonded without a bonding broadcast first, so no wait dialog was shown.
        bondStateChanged(buds, BluetoothDevice.BOND_BONDED);
        assertEquals(Arrays.asList("Paired", "Unpair"), Launcher.texts(screen).subList(4, 6));

        // A tap while paired unpairs, and the labels switch back without any broadcast.
        details.findViewById(R.id.pair_button).performClick();
        assertEquals(BluetoothDevice.BOND_NONE, buds.getBondState());
        assertEquals(Arrays.asList("Unpaired", "Pair"), Launcher.texts(screen).subList(4, 6));

        // Sets createBond() to succeed again for the third pair tap.
        shadowOf(buds).setCreatedBond(true);
        details.findViewById(R.id.pair_button).performClick();
        bondStateChanged(buds, BluetoothDevice.BOND_BONDING);
        // One wait dialog: the second pair tap does not register the receiver twice.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // BONDED after BONDING closes the wait dialog and flips the labels to Paired and Unpair.
        bondStateChanged(buds, BluetoothDevice.BOND_BONDED);
        assertFalse(wait.isShowing());
        assertEquals(Arrays.asList("Paired", "Unpair"), Launcher.texts(screen).subList(4, 6));

        // A second handle on the trusted-device store the screen writes to. Rows are looked up by
        // device name, not address.
        TrustedDeviceDatabase trusted = new TrustedDeviceDatabase(app);
        View trust = details.findViewById(R.id.trust_button);
        assertEquals(View.VISIBLE, trust.getVisibility());
        // Each tap toggles the device: the first adds one row for the name, and the second removes
        // it.
        trust.performClick();
        assertEquals(1, trusted.getTrustedDevice("Buds").getCount());
        trust.performClick();
        assertEquals(0, trusted.getTrustedDevice("Buds").getCount());
    }

    /**
     * Sends the broadcast Android sends on a bond change. It only carries the state and leaves the
     * shadow's bond state as it was. Idling the main looper makes the screen's receiver run before
     * the caller asserts.
     */
    private void bondStateChanged(BluetoothDevice device, int state) {
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_BOND_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
