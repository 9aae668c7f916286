/*
 * Opens DistanceFragment, which is built as an activity, with the target address in the "scan"
 * extra. It feeds the screen scan results through ScanPagesTest.found and checks the shown
 * distance, the vibrator, the beep player and the Room rows that the buttons write. Only results
 * from the target's address change the screen. The readings fit 10^((-69 − rssi) / 20) metres: -89
 * gives 10.00, -75 gives 1.995 shown as 2.00, and -69 gives 1.00. The alert fires at 2.00 m but
 * not at 10.00 m.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import app.data.FavouriteDevice;
import app.data.HistoryEntry;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.database.HistoryDatabase;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.fragment.DistanceFragment;
import dao.HistoryDao;

/** The distance finder: the target filter, the 2 m alert, saving to history and the favourite toggle. */
@RunWith(RobolectricTestRunner.class)
public class DistanceScreenTest {
    static final String TARGET = "00:11:22:33:44:55";

    Application app;
    DistanceFragment screen;
    BluetoothDevice target;
    Vibrator vibrator;

    @Before
    public void setUp() {
        app = ScanPagesTest.setUpPhone();
        // Robolectric's MediaPlayer.create plays only sources it has media info for: R.raw.beep's.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.beep), new ShadowMediaPlayer.MediaInfo(300, 0));
        // Robolectric's shadow records vibrate calls, so isVibrating tells whether the alert
        // fired.
        vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        target = ScanPagesTest.device(TARGET, "Pixel", BluetoothClass.Device.PHONE_SMART);
        screen = Robolectric.buildActivity(DistanceFragment.class,
                new Intent(app, DistanceFragment.class).putExtra("scan", TARGET)).setup().get();
    }

    private String shown(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private MediaPlayer beep() {
        // Reads the private mediaPlayer field; null means no beep was ever created.
        return ReflectionHelpers.getField(screen, "mediaPlayer");
    }

    @Test
    public void followsTheTargetAlertsWithinTwoMetresAndSavesHistoryAndFavourite() {
        // Opening the screen starts discovery.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        screen.findViewById(R.id.btn_found).performClick();
        // Before the target has been seen, the found button saves nothing and says so in a toast.
        assertEquals(app.getString(R.string.Not_Saved_history), ShadowToast.getTextOfLatestToast());

        ScanPagesTest.found(ScanPagesTest.device("00:11:22:33:44:66", "Other", BluetoothClass.Device.PHONE_SMART), -75);
        // A different address leaves the placeholder distance in place.
        assertEquals("– m", shown(R.id.distance));
        ScanPagesTest.found(target, -89);
        assertEquals("10.00 m", shown(R.id.distance));
        assertEquals("Pixel", shown(R.id.name));
        assertFalse(shadowOf(vibrator).isVibrating());
        assertNull(beep());
        ScanPagesTest.found(target, -75);
        assertEquals("2.00 m", shown(R.id.distance));
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(beep().isPlaying());
        // Each beep frees the player of the one before.
        MediaPlayer first = beep();
        // -70 is about 1.12 m, still inside the alert range, so a new player replaces the first
        // and the first is released to END.
        ScanPagesTest.found(target, -70);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        HistoryDao dao = HistoryDatabase.getInstance(app).getHistoryDao();
        screen.findViewById(R.id.btn_found).performClick();
        // The second tap adds no second row, as the size check below shows.
        screen.findViewById(R.id.btn_found).performClick();
        List<HistoryEntry> history = dao.getAll();
        assertEquals(1, history.size());
        assertEquals("Pixel", history.get(0).name);
        assertEquals(TARGET, history.get(0).address);
        // The time comes from the clock, so it is only checked to be non-empty.
        assertTrue(history.get(0).time.length() > 0);

        ImageView favourite = screen.findViewById(R.id.fav);
        favourite.performClick();
        // getCreatedFromResId names the drawable resource the image was last set from, which shows
        // the icon the toggle chose.
        assertEquals(R.drawable.favorite_press, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        favourite.performClick();
        assertEquals(R.drawable.favorite_unpress, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        List<FavouriteDevice> favourites = dao.getAllFavourites();
        assertEquals(1, favourites.size());
        assertEquals(TARGET, favourites.get(0).address);
    }

    @Test
    public void withSoundSwitchedOffOnlyVibrates() {
        // commit writes synchronously, so the setting is in place before the next result arrives;
        // the file and key are the ones AlertSettings reads.
        app.getSharedPreferences("alert_settings", Context.MODE_PRIVATE).edit().putBoolean("sound", false).commit();
        ScanPagesTest.found(target, -69);
        assertEquals("1.00 m", shown(R.id.distance));
        assertTrue(shadowOf(vibrator).isVibrating());
        // Vibration still defaults to on, but with sound off no MediaPlayer is ever created.
        assertNull(beep());
    }
}
