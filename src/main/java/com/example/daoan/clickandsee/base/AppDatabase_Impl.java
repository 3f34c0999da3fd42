/*
 * Builds the Room database behind AppDatabase: createOpenHelper creates, migrates and checks the
 * single word_histories table, createInvalidationTracker lets observers hear about writes to it,
 * clearAllTables empties it, and wordHistoryRepository hands out one shared data-access object.
 * Room calls the two create methods while setting the database up. The delegate callbacks then run
 * as SQLite opens the file: create or migrate first, then validate, then onOpen.
 */
package com.example.daoan.clickandsee.base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.example.daoan.clickandsee.data.repository.WordHistoryRepository;
import com.example.daoan.clickandsee.data.repository.WordHistoryRepository_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's implementation of AppDatabase (version 1): one table, word_histories(time, phrase), keyed
 * by phrase so that looking a word up again replaces its row with the new time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so a repository built inside the lock in wordHistoryRepository is seen complete by
  // threads that read it without locking.
  private volatile WordHistoryRepository _wordHistoryRepository;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. On later opens, Room compares the hashes passed at the
    // end of this call with the hash that createAllTables stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // phrase is the primary key, so inserting a phrase that is already present conflicts with
        // its existing row instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `word_histories` (`time` INTEGER NOT NULL, `phrase` TEXT NOT NULL, PRIMARY KEY(`phrase`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f0c4b9d2a1e7c3f5b8d0e2a4c6f8b1d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `word_histories`");
        // Callbacks registered on the builder hear about the destructive migration after the table
        // is dropped. A null list means none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle and the invalidation tracker are set before the user callbacks run,
        // so a callback that queries or observes finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsWordHistories = new HashMap<String, TableInfo.Column>(2);
        // The fourth argument is the primary-key position: 0 marks time as outside the key, and 1
        // makes phrase the first key column.
        _columnsWordHistories.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordHistories.put("phrase", new TableInfo.Column("phrase", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordHistories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordHistories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWordHistories = new TableInfo("word_histories", _columnsWordHistories, _foreignKeysWordHistories, _indicesWordHistories);
        // Reads the table as it actually exists in the file. Any difference from the expected
        // columns, types, nullability, keys or indices fails validation, and the message shows
        // both layouts.
        final TableInfo _existingWordHistories = TableInfo.read(_db, "word_histories");
        if (! _infoWordHistories.equals(_existingWordHistories)) {
          return new RoomOpenHelper.ValidationResult(false, "word_histories(com.example.daoan.clickandsee.data.model.WordHistory).\n"
                  + " Expected:\n" + _infoWordHistories + "\n"
                  + " Found:\n" + _existingWordHistories);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6f0c4b9d2a1e7c3f5b8d0e2a4c6f8b1d", "3c1e5a7b9d2f4c6e8a0b1d3f5a7c9e2b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only writes to word_histories notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "word_histories");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `word_histories`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM are in finally, so they run even if the delete throws. VACUUM is
      // skipped while an outer transaction is still open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public WordHistoryRepository wordHistoryRepository() {
    // Double-checked locking: once the field is set, the fast path returns without locking. The
    // second check inside the lock keeps two racing threads from each building an instance.
    if (_wordHistoryRepository != null) {
      return _wordHistoryRepository;
    } else {
      synchronized(this) {
        if(_wordHistoryRepository == null) {
          _wordHistoryRepository = new WordHistoryRepository_Impl(this);
        }
        return _wordHistoryRepository;
      }
    }
  }
}
