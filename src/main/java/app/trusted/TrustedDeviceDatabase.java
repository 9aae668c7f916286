/*
 * Keeps named trusted devices as rows in one SQLite table, each row holding a name and a device
 * value. Callers add, check for, look up and remove rows by name, and each call opens the database
 * through the helper. Only addTrustedDevice closes it afterwards.
 */
package app.trusted;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TrustedDeviceDatabase extends SQLiteOpenHelper {



    public boolean addTrustedDevice(String name, String trustValue){
        SQLiteDatabase deviceDB = getWritableDatabase();

        ContentValues trustedDevice = new ContentValues();
        trustedDevice.put("name",name);
        trustedDevice.put("device",trustValue);

        // Name has no unique constraint, so a repeated name adds a second row rather than
        // replacing one; the call returns -1 on failure.
        long res = deviceDB.insertWithOnConflict("trusted", null, trustedDevice, SQLiteDatabase.CONFLICT_REPLACE);

        deviceDB.close();

        if(res == -1){
            return false;
        }else{
            return true;
        }
    }

    public boolean hasTrustedDevices(){
        SQLiteDatabase deviceDB = getWritableDatabase();
        Cursor rows = deviceDB.rawQuery("SELECT * FROM trusted", null);
        // moveToFirst succeeds only when at least one row exists, so any stored device gives true.
        if(rows.moveToFirst()){
            rows.close();
            return true;
        }else{
            rows.close();
            return false;
        }
    };


    public Cursor getTrustedDevice(String name){
        SQLiteDatabase deviceDB = getWritableDatabase();
        // The cursor is returned open, so the caller must close it.
        return deviceDB.rawQuery("SELECT * FROM trusted where name= ?", new String[]{name});
    };

    public boolean removeTrustedDevice(String name) {
        SQLiteDatabase deviceDB = getWritableDatabase();
        Cursor value = deviceDB.rawQuery("Select * from trusted where name = ?", new String[]{name});
        // A name with no rows gives false without deleting; otherwise every row with that name is
        // removed.
        if (value.getCount() > 0) {
            value.close();
            long result = deviceDB.delete("trusted", "name=?", new String[]{name});
            if (result == -1) {
            return false;
        } else
            return true;
        } else {
            value.close();
            return false;
        }
    };

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        // An upgrade discards every stored device before recreating the empty table.
        db.execSQL("DROP TABLE IF EXISTS trusted");
        onCreate(db);
    }

    private static String DATABASE_NAME = "trusted.db";

    public TrustedDeviceDatabase(Context context){
        super(context, DATABASE_NAME, null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase trustedDevicesDatabase){
        String SQL = "CREATE TABLE trusted (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "name TEXT," +
                "device TEXT)";

        trustedDevicesDatabase.execSQL(SQL);
    }
}
