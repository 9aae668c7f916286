/*
 * Gives one shared Room database named "database" that holds the History DAO. getInstance builds
 * it on the first call from the application context, allows queries on the main thread, and
 * returns the same instance afterwards.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.database;

import android.content.Context;

import dao.HistoryDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class HistoryDatabase extends RoomDatabase {

    private static String databaseName = "database";
    private static HistoryDatabase instance;

    public abstract HistoryDao getHistoryDao();

    public static synchronized HistoryDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    HistoryDatabase.class, databaseName).allowMainThreadQueries().build();
        }
        return instance;
    }
}
