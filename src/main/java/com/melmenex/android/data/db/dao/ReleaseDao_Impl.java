/*
 * Stores, lists and deletes rows of the SQLite `Release` table through Room. The constructor
 * builds one insert adapter and two shared delete statements, which are kept in public fields.
 * Each DAO method wraps a small Callable that reads those fields back, then hands it to
 * CoroutinesRoom.execute with the transaction flag set, so the caller suspends until the work
 * finishes. getAll returns only rows whose failed flag is 0, and failed rows are later removed by
 * age.
 */
package com.melmenex.android.data.db.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melmenex.android.data.db.entity.ReleaseEntity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ReleaseDao_Impl implements ReleaseDao {
  public final RoomDatabase __db;

  /**
   * Writes one ReleaseEntity per insert call and is used by ReleaseInsertCallable; OR REPLACE
   * means a row that clashes on a primary or unique key replaces the stored one instead of
   * failing.
   */
  public final EntityInsertionAdapter __insertionAdapterOfReleaseEntity;

  /**
   * Shared by every ReleaseDeleteCallable; each user must pair acquire() with release() so the
   * compiled statement can be reused.
   */
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public final SharedSQLiteStatement __preparedStmtOfDeleteExpiredReleases;

  public ReleaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReleaseEntity = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif turns a zero id into NULL before it is stored, so id 0 is written as NULL while
        // id 7 is written as 7; the 18 placeholders follow the column list in order.
        return "INSERT OR REPLACE INTO `Release`(`id`,`guid`,`user_id`,`type`,`interest`,`source`,`title`,`body`,`path`,`challenge`,`tags`,`resources`,`timestamp`,`timestamp_in_millis`,`production_id`,`production_title`,`failed`,`contributionMethodType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object object) {
        // Bind indexes must match the column order above; String fields bind NULL when they are
        // null, and primitive fields are bound as longs directly.
        final ReleaseEntity value = (ReleaseEntity) object;
        stmt.bindLong(1, value.id);
        if (value.guid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.guid);
        }
        stmt.bindLong(3, value.user_id);
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        if (value.interest == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.interest);
        }
        if (value.source == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.source);
        }
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }
        if (value.body == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.body);
        }
        if (value.path == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.path);
        }
        stmt.bindLong(10, value.challenge);
        if (value.tags == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tags);
        }
        if (value.resources == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.resources);
        }
        if (value.timestamp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.timestamp);
        }
        stmt.bindLong(14, value.timestamp_in_millis);
        stmt.bindLong(15, value.production_id);
        if (value.production_title == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.production_title);
        }
        final int _tmp;
        // The flag is stored as 1 or 0, which is what the `failed = 0` and `failed = 1` filters in
        // the other queries compare against.
        _tmp = value.failed ? 1 : 0;
        stmt.bindLong(17, _tmp);
        if (value.contributionMethodType == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.contributionMethodType);
        }
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n" +
        "        DELETE FROM `Release`\n" +
        "        WHERE guid = ?\n" +
        "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpiredReleases = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only failed rows older than the cutoff are removed: with cutoff 1000, a failed row at
        // 999 is deleted, while a failed row at 1000 and any row with failed = 0 are kept.
        final String _query = "\n" +
        "        DELETE FROM `Release`\n" +
        "        WHERE failed = 1 AND timestamp_in_millis < ?\n" +
        "    ";
        return _query;
      }
    };
  }

  @Override
  public Object insertEntity(final ReleaseEntity release, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new ReleaseInsertCallable(this, release), continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<ReleaseEntity>> continuation) {
    // The query has no arguments (count 0); ReleaseListCallable releases it in its finally block,
    // so it must not be used again after that call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Release` WHERE failed = 0", 0);
    // Read on the transaction executor, which runs one task at a time in order, so the queue read
    // that start() makes sees a release whose insert was sent before it.
    return CoroutinesRoom.execute(__db, true, new ReleaseListCallable(this, _statement), continuation);
  }

  @Override
  public Object deleteEntity(final String guid, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new ReleaseDeleteCallable(this, guid), continuation);
  }

  @Override
  public Object deleteExpiredEntity(final long expirationDate,
      final Continuation<? super Unit> continuation) {
    // The cutoff is compared with timestamp_in_millis, so callers must pass it in the same unit.
    return CoroutinesRoom.execute(__db, true, new ReleaseDeleteExpiredCallable(this, expirationDate), continuation);
  }
}
