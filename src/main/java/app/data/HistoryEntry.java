/*
 * Room entity for the History table. It has the same columns and mapping as the Favourite entity:
 * name goes to id and time goes to saved.
 */
package app.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the History table: a device saved from the distance screen, with the time it was saved.
 */
@Entity(tableName = "History")
public class HistoryEntry {
    /**
     * Stays 0 until a read fills it. On insert, 0 becomes NULL and the database picks the key.
     */
    @PrimaryKey(autoGenerate = true)
    public int pKey;

    @ColumnInfo(name = "id")
    public String name;

    public String address;

    @ColumnInfo(name = "saved")
    public String time;

    public HistoryEntry(String name, String address, String time) {
        this.name = name;
        this.address = address;
        this.time = time;
    }
}
