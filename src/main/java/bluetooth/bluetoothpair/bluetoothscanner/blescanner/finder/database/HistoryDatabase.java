package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.database;

import android.content.Context;

import dao.HistoryDao;

import r0.f0_2;
import r0.g0_2;

public abstract class HistoryDatabase extends g0_2 {

    private static String databaseName = "database";
    private static HistoryDatabase instance;

    public abstract HistoryDao getHistoryDao();

    /**
     * Builds one shared instance on first call. Synchronized so concurrent first calls create only
     * one. Uses the application context.
     */
    public static synchronized HistoryDatabase getInstance(Context context) {
        if (instance == null) {
            instance = f0_2.a(context.getApplicationContext(),
                    HistoryDatabase.class, databaseName).c().d();
        }
        return instance;
    }
}
