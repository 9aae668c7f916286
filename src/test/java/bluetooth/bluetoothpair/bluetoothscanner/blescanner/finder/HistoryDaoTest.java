/*
 * Runs HistoryDao against a HistoryDatabase built fresh for each test. The tests check that
 * counting and deleting go by device name, that the history and favourite tables never affect each
 * other, and that deleteAll clears history only.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder;

import static org.junit.Assert.assertEquals;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.database.HistoryDatabase;

import app.data.FavouriteDevice;
import app.data.HistoryEntry;
import dao.HistoryDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The rules of the History and Favourite tables that the history and favourites pages rest on. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDaoTest {
    private HistoryDao dao;

    @Before
    public void freshDatabase() throws Exception {
        // HistoryDatabase keeps its singleton in a private static field; clearing it makes
        // getInstance build a new database instead of returning the previous test's.
        Field instance = HistoryDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        dao = HistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).getHistoryDao();
    }

    @Test
    public void historyRowsAreCountedAndDeletedByName() {
        // A name containing an apostrophe must still be counted and deleted exactly.
        dao.insertHistory(new HistoryEntry("Bob's Buds", "00:11:22:33:44:55", "10:00"));
        dao.insertHistory(new HistoryEntry("Bob's Buds", "00:11:22:33:44:55", "10:05"));
        dao.insertHistory(new HistoryEntry("Speaker", "00:11:22:33:44:66", "10:10"));
        assertEquals(2, dao.countHistory("Bob's Buds"));
        // The same name is absent from the other table, so counts are per table.
        assertEquals(0, dao.countFavourite("Bob's Buds"));

        dao.deleteHistoryByName("Bob's Buds");
        assertEquals(0, dao.countHistory("Bob's Buds"));
        assertEquals(1, dao.getAll().size());
        HistoryEntry left = dao.getAll().get(0);
        assertEquals("Speaker", left.name);
        assertEquals("00:11:22:33:44:66", left.address);
        // The surviving row keeps all three fields.
        assertEquals("10:10", left.time);
    }

    @Test
    public void favouriteRowsAreCountedAndDeletedByName() {
        dao.insertFavourite(new FavouriteDevice("Watch", "AA:BB:CC:DD:EE:01", "09:00"));
        dao.insertFavourite(new FavouriteDevice("Speaker", "AA:BB:CC:DD:EE:02", "09:10"));
        dao.insertHistory(new HistoryEntry("Watch", "AA:BB:CC:DD:EE:01", "09:00"));
        assertEquals(1, dao.countFavourite("Watch"));

        dao.deleteFavouriteByName("Watch");
        assertEquals(0, dao.countFavourite("Watch"));
        // Deleting a favourite leaves the history row with the same name.
        assertEquals(1, dao.countHistory("Watch"));
        assertEquals(1, dao.getAllFavourites().size());
        assertEquals("Speaker", dao.getAllFavourites().get(0).name);
        assertEquals("09:10", dao.getAllFavourites().get(0).time);
    }

    @Test
    public void deleteAllEmptiesHistoryOnly() {
        dao.insertHistory(new HistoryEntry("Buds", "00:11:22:33:44:55", "10:00"));
        dao.insertFavourite(new FavouriteDevice("Watch", "AA:BB:CC:DD:EE:01", "09:00"));

        dao.deleteAll();
        assertEquals(0, dao.getAll().size());
        // The favourite survives deleteAll.
        assertEquals(1, dao.getAllFavourites().size());
    }
}
