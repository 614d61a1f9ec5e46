package com.melmenex.android.data.db.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds one reusable INSERT OR REPLACE statement. HitplayReleaseViewedMarkAsViewedCallable reads
 * these public fields to run it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HitplayReleaseViewedDao_Impl implements HitplayReleaseViewedDao {
  public final RoomDatabase __db;

  public final SharedSQLiteStatement __preparedStmtOfMarkAsViewed;

  public HitplayReleaseViewedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    __preparedStmtOfMarkAsViewed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the row for the bound id with viewed = 1, replacing the row of an id marked
        // before.
        final String _query = "\n"
                + "        INSERT OR REPLACE INTO HitplayReleaseViewed (id, viewed, create_timestamp)\n"
                + "        VALUES (?, 1, strftime('%s', 'now'))\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public Object setAsViewed(final int releaseId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new HitplayReleaseViewedMarkAsViewedCallable(this, releaseId), continuation);
  }
}
