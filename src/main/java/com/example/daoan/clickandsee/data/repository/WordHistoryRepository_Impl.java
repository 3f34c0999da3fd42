/*
 * Writes and reads WordHistory rows in the word_histories table through the RoomDatabase passed to
 * the constructor. insertAll reuses one insertion adapter built at construction, while findAll
 * binds a fresh query on each call. Both return lazy RxJava types, so database work runs only on
 * subscription, on whatever thread the subscriber chooses.
 */
package com.example.daoan.clickandsee.data.repository;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.daoan.clickandsee.data.model.WordHistory;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class WordHistoryRepository_Impl implements WordHistoryRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WordHistory> __insertionAdapterOfWordHistory;

  public WordHistoryRepository_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWordHistory = new EntityInsertionAdapter<WordHistory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a row that clashes with an existing key overwrite that row rather than
        // fail the insert.
        return "INSERT OR REPLACE INTO `word_histories` (`time`,`phrase`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordHistory value) {
        // Index 1 is time and index 2 is phrase, matching the column order in createQuery; a null
        // phrase is bound as SQL NULL.
        stmt.bindLong(1, value.getTime());
        if (value.getPhrase() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhrase());
        }
      }
    };
  }

  @Override
  public Completable insertAll(final WordHistory... wordHistory) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // One transaction covers the whole batch. If insert throws on the second of three rows,
        // setTransactionSuccessful is skipped and endTransaction rolls back the first row as well.
        __db.beginTransaction();
        try {
          __insertionAdapterOfWordHistory.insert(wordHistory);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<WordHistory>> findAll(final String phrase) {
    // phrase is used as a LIKE pattern, so callers supply any % wildcards; at most the 50 newest
    // matches are returned. A null phrase binds NULL, which matches no row and gives an empty
    // list.
    final String _sql = "SELECT * FROM word_histories WHERE phrase LIKE ? ORDER BY time DESC LIMIT 50";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phrase == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phrase);
    }
    return RxRoom.createSingle(new Callable<List<WordHistory>>() {
      @Override
      public List<WordHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "phrase");
          final List<WordHistory> _result = new ArrayList<WordHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WordHistory _item;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpPhrase;
            _tmpPhrase = _cursor.getString(_cursorIndexOfPhrase);
            _item = new WordHistory(_tmpTime,_tmpPhrase);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement stays bound until this callable is finalized, so each resubscription to
        // the Single reuses it.
        _statement.release();
      }
    });
  }
}
