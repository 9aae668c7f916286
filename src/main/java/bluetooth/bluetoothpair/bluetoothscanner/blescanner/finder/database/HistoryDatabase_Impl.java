package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.HistoryDao;
import dao.HistoryDaoImpl;

import r0.g0_2;
import r0.i0_2;

import v0.h_2;

@SuppressWarnings("unchecked")
public final class HistoryDatabase_Impl extends HistoryDatabase {
  /**
   * volatile lets the unlocked read below see a fully constructed dao.
   */
  private volatile HistoryDao historyDao;

  @Override
  public HistoryDao getHistoryDao() {
    if (historyDao != null) {
      return historyDao;
    } else {
      // Checks again under the lock, since another thread may have created the dao after the first
      // check.
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new HistoryDaoImpl(this);
        }
        return historyDao;
      }
    }
  }

  @Override
  protected androidx.room.c_2 g() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Changes to the Favourite and History tables are the ones tracked for observers.
    return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "Favourite","History");
  }

  @Override
  protected h_2 h(r0.f_2 config) {
    // Schema version 1. The first hash string below must equal the one written to
    // room_master_table, or Room refuses to open the database.
    final i0_2 _openCallback = new i0_2(config, new i0_2.b_2(1) {
      @Override
      public void a(v0.g_2 _db) {
        // Both tables share identical columns. Any change here must match the expected columns
        // checked in g.
        _db.w("CREATE TABLE IF NOT EXISTS `Favourite` (`pKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `address` TEXT, `saved` TEXT)");
        _db.w("CREATE TABLE IF NOT EXISTS `History` (`pKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `address` TEXT, `saved` TEXT)");
        _db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single row with id 42 holds the identity hash. INSERT OR REPLACE keeps it to one row.
        _db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '53f7219133926d3409cf302536ddcd3f')");
      }

      @Override
      public void b(v0.g_2 _db) {
        // Drops both tables before the registered callbacks are told.
        _db.w("DROP TABLE IF EXISTS `Favourite`");
        _db.w("DROP TABLE IF EXISTS `History`");
        final List<g0_2.b_2> _callbacks = (List<g0_2.b_2>) HistoryDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(v0.g_2 _db) {
        final List<g0_2.b_2> _callbacks = (List<g0_2.b_2>) HistoryDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(v0.g_2 _db) {
        // Stores the opened database before u and the callbacks run, so they can use it.
        HistoryDatabase_Impl.this.a = _db;
        HistoryDatabase_Impl.this.u(_db);
        final List<g0_2.b_2> _callbacks = (List<g0_2.b_2>) HistoryDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(v0.g_2 _db) {
      }

      @Override
      public void f(v0.g_2 _db) {
        t0.b_2.a(_db);
      }

      @Override
      public i0_2.c_2 g(v0.g_2 _db) {
        // Expected layout: pKey is an INTEGER primary key at position 1 and NOT NULL. id, address
        // and saved are nullable TEXT. No foreign keys or indices.
        final HashMap<String, t0.d_2.a_2> _columnsFavourite = new HashMap<String, t0.d_2.a_2>(4);
        _columnsFavourite.put("pKey", new t0.d_2.a_2("pKey", "INTEGER", true, 1, null, 1));
        _columnsFavourite.put("id", new t0.d_2.a_2("id", "TEXT", false, 0, null, 1));
        _columnsFavourite.put("address", new t0.d_2.a_2("address", "TEXT", false, 0, null, 1));
        _columnsFavourite.put("saved", new t0.d_2.a_2("saved", "TEXT", false, 0, null, 1));
        final HashSet<t0.d_2.c_2> _foreignKeysFavourite = new HashSet<t0.d_2.c_2>(0);
        final HashSet<t0.d_2.e_2> _indicesFavourite = new HashSet<t0.d_2.e_2>(0);
        final t0.d_2 _infoFavourite = new t0.d_2("Favourite", _columnsFavourite, _foreignKeysFavourite, _indicesFavourite);
        final t0.d_2 _existingFavourite = t0.d_2.a(_db, "Favourite");
        // If the on-disk Favourite table differs, the result is invalid with expected and found
        // text, and History is not checked.
        if (! _infoFavourite.equals(_existingFavourite)) {
          return new i0_2.c_2(false, "Favourite(bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.database.Favourite).\n"
                  + " Expected:\n" + _infoFavourite + "\n"
                  + " Found:\n" + _existingFavourite);
        }
        final HashMap<String, t0.d_2.a_2> _columnsHistory = new HashMap<String, t0.d_2.a_2>(4);
        _columnsHistory.put("pKey", new t0.d_2.a_2("pKey", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("id", new t0.d_2.a_2("id", "TEXT", false, 0, null, 1));
        _columnsHistory.put("address", new t0.d_2.a_2("address", "TEXT", false, 0, null, 1));
        _columnsHistory.put("saved", new t0.d_2.a_2("saved", "TEXT", false, 0, null, 1));
        final HashSet<t0.d_2.c_2> _foreignKeysHistory = new HashSet<t0.d_2.c_2>(0);
        final HashSet<t0.d_2.e_2> _indicesHistory = new HashSet<t0.d_2.e_2>(0);
        final t0.d_2 _infoHistory = new t0.d_2("History", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final t0.d_2 _existingHistory = t0.d_2.a(_db, "History");
        if (! _infoHistory.equals(_existingHistory)) {
          return new i0_2.c_2(false, "History(bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.database.History).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        // Reached only when both tables match their expected layout.
        return new i0_2.c_2(true, null);
      }
    }, "53f7219133926d3409cf302536ddcd3f", "53bcdff2b6e5c439d6b1ffc44f80cd06");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<s0.b_2> j(
      Map<Class<? extends s0.a_2>, s0.a_2> autoMigrationSpecs) {
    // No auto-migrations are defined, so both the list and the set are empty.
    return new ArrayList<s0.b_2>();
  }

  @Override
  public Set<Class<? extends s0.a_2>> o() {
    final Set<Class<? extends s0.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends s0.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The dao's required converters are registered under its class.
    _typeConvertersMap.put(HistoryDao.class, HistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
