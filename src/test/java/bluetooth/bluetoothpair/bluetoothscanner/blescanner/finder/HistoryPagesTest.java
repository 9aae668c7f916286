/*
 * Opens MainActivity at page 2 or 3 through the "viewpager_position" extra and drives the history
 * and favourites fragments over a fresh HistoryDatabase. Rows are inserted through the DAO before
 * the page opens. They are then deleted through each row's delete icon or the page's delete-all
 * button, each followed by the confirm dialog. After every change the test checks the DAO, the
 * texts the list shows (three per row), and which of these are visible: the list, the delete
 * button, the empty image and text, and the ad area. The ad area is checked when the banner load
 * fails, and again after being set visible by hand, when a shrinking list must hide it.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.AdConfig;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.FavouriteActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.HistoryActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.MainActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.database.HistoryDatabase;

import app.data.FavouriteDevice;
import app.data.HistoryEntry;
import dao.HistoryDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Pages 2 (history) and 3 (favourites) of MainActivity over the Room database. */
@RunWith(RobolectricTestRunner.class)
public class HistoryPagesTest {
    private Application app;
    private HistoryDao dao;

    @Before
    public void freshDatabase() throws Exception {
        // Clearing the private static singleton gives each test an empty database.
        Field instance = HistoryDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        // Granted up front so that no permission the app checks is missing when MainActivity
        // opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.VIBRATE, Manifest.permission.BLUETOOTH_CONNECT);
        // A real unit id, so the history page asks for a banner when it has rows.
        AdConfig.bannerHistory = "history-banner";
        dao = HistoryDatabase.getInstance(app).getHistoryDao();
    }

    /** Opens MainActivity at the page as the home screen does, and returns that page's view. */
    private View openPage(int position, Class<? extends Fragment> pageClass) {
        Intent intent = new Intent(app, MainActivity.class).putExtra("viewpager_position", position);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Drains the looper so the ViewPager's fragments are attached and have loaded their data
        // before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (pageClass.isInstance(page)) {
                return page.getView();
            }
        }
        // Fails the test rather than returning null when the page is not among the attached
        // fragments.
        throw new AssertionError(pageClass + " not shown");
    }

    /** Taps the delete icon of the row at position, then the dialog's delete button. */
    private void deleteRow(RecyclerView list, int position) {
        // RecyclerView binds rows only during layout; without this exact 1000 × 4000 px measure
        // and layout, findViewHolderForAdapterPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.delete1).performClick();
        confirmDialog();
    }

    private void confirmDialog() {
        // The delete confirmation is the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.delete).performClick();
        // Drains posted work so the delete and the list refresh finish before the dialog check and
        // the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static boolean shown(View page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void historyPageListsDeletesOneAndDeletesAll() {
        for (int i = 1; i <= 5; i++) {
            // Names, addresses and times end in 1 to 5, so each row differs in all three texts.
            dao.insertHistory(new HistoryEntry("Buds " + i, "00:11:22:33:44:0" + i, "10:0" + i));
        }
        View page = openPage(2, HistoryActivity.class);
        RecyclerView list = page.findViewById(R.id.history_list);
        List<String> texts = Launcher.texts(list);
        // Five rows of three texts each.
        assertEquals(15, texts.size());
        // Rows appear in insertion order, each as name, address, time.
        assertEquals(Arrays.asList("Buds 1", "00:11:22:33:44:01", "10:01"), texts.subList(0, 3));
        assertTrue(shown(page, R.id.delete_button));
        assertFalse(shown(page, R.id.empty_text));
        // The banner was requested into the ad slot; the stand-in's no fill then hides the ad area.
        ViewGroup slot = page.findViewById(R.id.ad_view_container);
        // One child means the banner view was added before its load failed, and the failure then
        // hid ad_layout.
        assertEquals(1, slot.getChildCount());
        assertFalse(shown(page, R.id.ad_layout));

        // Position 1 is "Buds 2"; only that row leaves the DAO and the list, which keeps 12 texts
        // for 4 rows.
        deleteRow(list, 1);
        assertEquals(0, dao.countHistory("Buds 2"));
        assertEquals(4, dao.getAll().size());
        assertEquals(12, Launcher.texts(list).size());
        assertFalse(Launcher.texts(list).contains("Buds 2"));

        // As if an ad had loaded: going down to three rows hides the ad area.
        page.findViewById(R.id.ad_layout).setVisibility(View.VISIBLE);
        // Goes from four rows to three; ad_layout was forced visible just above so that hiding it
        // can be seen.
        deleteRow(list, 0);
        assertEquals(3, dao.getAll().size());
        assertFalse(shown(page, R.id.ad_layout));

        page.findViewById(R.id.delete_button).performClick();
        confirmDialog();
        // Delete-all clears every history row through the same confirm dialog.
        assertEquals(0, dao.getAll().size());
        assertFalse(shown(page, R.id.history_list));
        assertFalse(shown(page, R.id.delete_button));
        assertTrue(shown(page, R.id.empty_image));
        assertTrue(shown(page, R.id.empty_text));
    }

    @Test
    public void historyPageWithNoRowsShowsTheEmptyStateAndNoBanner() {
        // With no rows the page shows the empty state and never adds a banner, so the slot stays
        // empty.
        View page = openPage(2, HistoryActivity.class);
        assertTrue(shown(page, R.id.empty_image));
        assertTrue(shown(page, R.id.empty_text));
        assertFalse(shown(page, R.id.delete_button));
        assertFalse(shown(page, R.id.ad_layout));
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.ad_view_container)).getChildCount());
    }

    @Test
    public void favouritesPageListsAndDeletesDownToTheEmptyState() {
        dao.insertFavourite(new FavouriteDevice("Speaker", "AA:BB:CC:DD:EE:01", "09:30"));
        dao.insertFavourite(new FavouriteDevice("Watch", "AA:BB:CC:DD:EE:02", "09:45"));
        View page = openPage(3, FavouriteActivity.class);
        RecyclerView list = page.findViewById(R.id.favourite_list);
        assertEquals(Arrays.asList("Speaker", "AA:BB:CC:DD:EE:01", "09:30", "Watch", "AA:BB:CC:DD:EE:02", "09:45"),
                Launcher.texts(list));
        assertFalse(shown(page, R.id.empty_text));

        deleteRow(list, 0);
        assertEquals(0, dao.countFavourite("Speaker"));
        assertEquals(Arrays.asList("Watch", "AA:BB:CC:DD:EE:02", "09:45"), Launcher.texts(list));
        assertFalse(shown(page, R.id.empty_text));

        // Deleting the first favourite moved "Watch" to position 0, so the same position deletes
        // it now.
        deleteRow(list, 0);
        assertEquals(0, dao.getAllFavourites().size());
        // The empty state appears only when the last row goes.
        assertTrue(shown(page, R.id.empty_image));
        assertTrue(shown(page, R.id.empty_text));
    }
}
