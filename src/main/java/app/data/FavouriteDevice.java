/*
 * Room entity for the Favourite table. The name field is stored in the id column and time in the
 * saved column, so queries on id match the device name.
 */
package app.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the Favourite table: a device marked from the distance screen, with the time it was saved.
 */
@Entity(tableName = "Favourite")
public class FavouriteDevice {
    /**
     * Left at 0 by the constructor. The insert binds it through nullif(?, 0), so SQLite assigns
     * the next key.
     */
    @PrimaryKey(autoGenerate = true)
    public int pKey;

    @ColumnInfo(name = "id")
    public String name;

    public String address;

    @ColumnInfo(name = "saved")
    public String time;

    public FavouriteDevice(String name, String address, String time) {
        this.name = name;
        this.address = address;
        this.time = time;
    }
}
