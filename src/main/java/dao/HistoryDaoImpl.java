/*
 * Implements HistoryDao on top of a RoomDatabase. Inserts go through EntityInsertionAdapters whose
 * bind step shares bindRow. Both list queries share queryRows, which reads every column as text;
 * the entity constructors and Integer.parseInt then rebuild the rows. Counts share count, and the
 * three deletes share delete, each reusing a SharedSQLiteStatement prepared once per DAO. Every
 * call first asserts it is not inside a suspending transaction, and each write runs in its own
 * transaction.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.FavouriteDevice;
import app.data.HistoryEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDaoImpl implements HistoryDao {
  private final RoomDatabase __db;

  // Each adapter caches the INSERT for its table; insert binds the entity through bindRow and
  // executes it.
  private final EntityInsertionAdapter<HistoryEntry> __insertionAdapterOfHistoryEntry;

  private final EntityInsertionAdapter<FavouriteDevice> __insertionAdapterOfFavouriteDevice;

  // Compiled once and handed out by acquire. Each must be released after use so the next call can
  // reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHistoryByName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFavouriteByName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEntry = new EntityInsertionAdapter<HistoryEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns the default pKey of 0 into NULL, so SQLite picks the next key. A
        // non-zero pKey is inserted as given, and with OR ABORT a key clash aborts the statement
        // with an exception.
        return "INSERT OR ABORT INTO `History` (`pKey`,`id`,`address`,`saved`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryEntry value) {
        bindRow(stmt, value.pKey, value.name, value.address, value.time);
      }
    };
    this.__insertionAdapterOfFavouriteDevice = new EntityInsertionAdapter<FavouriteDevice>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Favourite` (`pKey`,`id`,`address`,`saved`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouriteDevice value) {
        bindRow(stmt, value.pKey, value.name, value.address, value.time);
      }
    };
    this.__preparedStmtOfDeleteHistoryByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM History WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteFavouriteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Favourite WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM History";
      }
    };
  }

  private static void bindRow(SupportSQLiteStatement stmt, int pKey, String name, String address, String time) {
    // Slot 1 is the key. The three strings fill slots 2 to 4 in the column order id, address,
    // saved.
    stmt.bindLong(1, pKey);
    String[] _values = {name, address, time};
    for (int _i = 0; _i < _values.length; _i++) {
      // Null fields are bound as SQL NULL, so the string binder is never handed null.
      if (_values[_i] == null) {
        stmt.bindNull(_i + 2);
      } else {
        stmt.bindString(_i + 2, _values[_i]);
      }
    }
  }

  @Override
  public List<HistoryEntry> getAll() {
    final List<HistoryEntry> _result = new ArrayList<HistoryEntry>();
    for (String[] _row : queryRows("SELECT * FROM History")) {
      // Slots follow queryRows' column order: 1 to 3 go to the constructor, and slot 0 is the key.
      final HistoryEntry _item = new HistoryEntry(_row[1], _row[2], _row[3]);
      // The key comes back as text and is parsed; for example, "7" gives 7.
      _item.pKey = Integer.parseInt(_row[0]);
      _result.add(_item);
    }
    return _result;
  }

  @Override
  public List<FavouriteDevice> getAllFavourites() {
    final List<FavouriteDevice> _result = new ArrayList<FavouriteDevice>();
    for (String[] _row : queryRows("SELECT * FROM Favourite")) {
      final FavouriteDevice _item = new FavouriteDevice(_row[1], _row[2], _row[3]);
      _item.pKey = Integer.parseInt(_row[0]);
      _result.add(_item);
    }
    return _result;
  }

  /**
   * Reads pKey, id, address and saved of every row, in that order.
   */
  private List<String[]> queryRows(String _sql) {
    // 0 because these queries take no arguments. The pooled query is returned in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so slot order does not depend on SELECT *'s column order. A
      // missing column throws IllegalArgumentException.
      final int[] _cursorIndexes = {
          CursorUtil.getColumnIndexOrThrow(_cursor, "pKey"),
          CursorUtil.getColumnIndexOrThrow(_cursor, "id"),
          CursorUtil.getColumnIndexOrThrow(_cursor, "address"),
          CursorUtil.getColumnIndexOrThrow(_cursor, "saved")};
      // Sized to the row count. An empty table gives an empty list, never null.
      final List<String[]> _result = new ArrayList<String[]>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String[] _row = new String[_cursorIndexes.length];
        for (int _i = 0; _i < _row.length; _i++) {
          // Null columns stay null. Other columns are read as strings, with SQLite converting the
          // integer key to text.
          _row[_i] = _cursor.isNull(_cursorIndexes[_i]) ? null : _cursor.getString(_cursorIndexes[_i]);
        }
        _result.add(_row);
      }
      return _result;
    } finally {
      // Runs even if reading throws, so the cursor is closed and the query goes back to Room's
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertHistory(final HistoryEntry entry) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If it throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back, so nothing is written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryEntry.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFavourite(final FavouriteDevice device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavouriteDevice.insert(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countHistory(final String name) {
    return count("SELECT COUNT(*) FROM History WHERE id = ?", name);
  }

  @Override
  public int countFavourite(final String name) {
    return count("SELECT COUNT(*) FROM Favourite WHERE id = ?", name);
  }

  private int count(String _sql, String name) {
    // One argument slot, filled with name or NULL. With NULL, id = NULL matches no row, so the
    // count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) always yields one row; the 0 fallback covers a cursor with none.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteHistoryByName(final String name) {
    delete(__preparedStmtOfDeleteHistoryByName, name);
  }

  @Override
  public void deleteFavouriteByName(final String name) {
    delete(__preparedStmtOfDeleteFavouriteByName, name);
  }

  @Override
  public void deleteAll() {
    // null skips binding, since this statement has no parameter.
    delete(__preparedStmtOfDeleteAll, null);
  }

  /**
   * Runs a shared delete statement in a transaction, binding name to its one parameter if it has
   * one.
   */
  private void delete(SharedSQLiteStatement _preparedStmt, String name) {
    __db.assertNotSuspendingTransaction();
    // acquire may return the cached statement, so arguments are bound fresh each time before the
    // transaction starts.
    final SupportSQLiteStatement _stmt = _preparedStmt.acquire();
    if (name != null) {
      _stmt.bindString(1, name);
    }
    __db.beginTransaction();
    try {
      // Deleting zero rows is not an error; the transaction still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the cached statement can be handed out again.
      _preparedStmt.release(_stmt);
    }
  }

  // The entities hold only int and String fields, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
