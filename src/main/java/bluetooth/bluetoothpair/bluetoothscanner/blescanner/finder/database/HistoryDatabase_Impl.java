/*
 * Room's concrete database for two tables, Favourite and History, which have the same columns
 * (pKey, id, address, saved). createOpenHelper wraps a RoomOpenHelper whose delegate creates,
 * drops and validates these tables and passes create, open and destructive-migration events to
 * registered callbacks. The identity hash stored in room_master_table is compared on open to
 * detect a schema mismatch. getHistoryDao creates one HistoryDaoImpl on demand. clearAllTables
 * empties both tables in one transaction, then checkpoints and vacuums the file.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.HistoryDao;
import dao.HistoryDaoImpl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings("unchecked")
public final class HistoryDatabase_Impl extends HistoryDatabase {
  /**
   * volatile makes a DAO published by one thread fully visible to others that take the unlocked
   * fast path in getHistoryDao.
   */
  private volatile HistoryDao historyDao;

  @Override
  public HistoryDao getHistoryDao() {
    // A first check without the lock, then a second check inside it, so that even with concurrent
    // callers only one HistoryDaoImpl is ever created.
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new HistoryDaoImpl(this);
        }
        return historyDao;
      }
    }
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified for changes to these two table names; there are no shadow tables or
    // views, hence the empty maps.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "Favourite","History");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // Delegate(1) sets schema version 1; RoomOpenHelper checks it and the identity hash passed
    // after the delegate against what the database file holds.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Both tables share identical columns. Any change here must match the expected columns
        // checked in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Favourite` (`pKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `address` TEXT, `saved` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `History` (`pKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `address` TEXT, `saved` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the fixed row where RoomOpenHelper later reads the identity hash back on
        // open; INSERT OR REPLACE keeps exactly one such row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '53f7219133926d3409cf302536ddcd3f')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Called when the schema is rebuilt destructively; both tables are dropped before the
        // callbacks hear about it, and createAllTables then recreates them.
        _db.execSQL("DROP TABLE IF EXISTS `Favourite`");
        _db.execSQL("DROP TABLE IF EXISTS `History`");
        // mCallbacks is null when no callbacks were added to the builder, and the null check skips
        // the loop in that case.
        final List<RoomDatabase.Callback> _callbacks = (List<RoomDatabase.Callback>) HistoryDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        final List<RoomDatabase.Callback> _callbacks = (List<RoomDatabase.Callback>) HistoryDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Stores the opened database before internalInitInvalidationTracker and the callbacks run, so they can use it.
        HistoryDatabase_Impl.this.mDatabase = _db;
        HistoryDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<RoomDatabase.Callback> _callbacks = (List<RoomDatabase.Callback>) HistoryDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Before any migration runs, FTS sync triggers are removed through DBUtil.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsFavourite = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
        _columnsFavourite.put("pKey", new androidx.room.util.TableInfo.Column("pKey", "INTEGER", true, 1, null, 1));
        _columnsFavourite.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsFavourite.put("address", new androidx.room.util.TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsFavourite.put("saved", new androidx.room.util.TableInfo.Column("saved", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysFavourite = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesFavourite = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoFavourite = new androidx.room.util.TableInfo("Favourite", _columnsFavourite, _foreignKeysFavourite, _indicesFavourite);
        final androidx.room.util.TableInfo _existingFavourite = androidx.room.util.TableInfo.read(_db, "Favourite");
        if (! _infoFavourite.equals(_existingFavourite)) {
          return new RoomOpenHelper.ValidationResult(false, "Favourite(bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.database.Favourite).\n"
                  + " Expected:\n" + _infoFavourite + "\n"
                  + " Found:\n" + _existingFavourite);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsHistory = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
        _columnsHistory.put("pKey", new androidx.room.util.TableInfo.Column("pKey", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsHistory.put("address", new androidx.room.util.TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsHistory.put("saved", new androidx.room.util.TableInfo.Column("saved", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesHistory = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoHistory = new androidx.room.util.TableInfo("History", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final androidx.room.util.TableInfo _existingHistory = androidx.room.util.TableInfo.read(_db, "History");
        if (! _infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "History(bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.database.History).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "53f7219133926d3409cf302536ddcd3f", "53bcdff2b6e5c439d6b1ffc44f80cd06");
    // The helper opens the file named in config and runs every create, open and migration step
    // through the RoomOpenHelper above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so any version change relies on migrations supplied to
    // the builder or on destructive rebuilds.
    return new ArrayList<androidx.room.migration.Migration>();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks that the converters HistoryDaoImpl reports are available before the DAO is used.
    _typeConvertersMap.put(HistoryDao.class, HistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread rejects main-thread calls unless main-thread queries were allowed, as
    // HistoryDatabase.getInstance does.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Favourite`");
      _db.execSQL("DELETE FROM `History`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction always runs, and the deletes are committed only if setTransactionSuccessful
      // was reached. The WAL checkpoint then writes the changes back to the main file. VACUUM is
      // skipped while an outer transaction is still open, because SQLite cannot vacuum inside a
      // transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
