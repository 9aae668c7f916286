/*
 * Room DAO over two tables that share one column layout, so each query has a History twin and a
 * Favourite twin. Inserts let the database assign pKey. Callers use count to see whether a name is
 * already stored and delete by the same name. deleteAll clears only History.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.data.FavouriteDevice;
import app.data.HistoryEntry;

import java.util.List;

/**
 * Reads and writes the History and Favourite tables. Rows are counted and deleted by device name,
 * which is stored in the id column.
 */
@Dao
public interface HistoryDao {
    @Query("SELECT * FROM History")
    List<HistoryEntry> getAll();

    @Query("SELECT * FROM Favourite")
    List<FavouriteDevice> getAllFavourites();

    @Insert
    void insertHistory(HistoryEntry entry);

    @Insert
    void insertFavourite(FavouriteDevice device);

    /**
     * Returns how many rows carry this name, so 0 means the device is not yet stored.
     */
    @Query("SELECT COUNT(*) FROM History WHERE id = :name")
    int countHistory(String name);

    @Query("SELECT COUNT(*) FROM Favourite WHERE id = :name")
    int countFavourite(String name);

    /**
     * Removes every row with that name at once, duplicates included.
     */
    @Query("DELETE FROM History WHERE id = :name")
    void deleteHistoryByName(String name);

    @Query("DELETE FROM Favourite WHERE id = :name")
    void deleteFavouriteByName(String name);

    /**
     * Leaves the Favourite table untouched.
     */
    @Query("DELETE FROM History")
    void deleteAll();
}
