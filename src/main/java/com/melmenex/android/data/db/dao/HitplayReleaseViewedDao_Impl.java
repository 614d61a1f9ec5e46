package com.melmenex.android.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds one reusable UPDATE statement. HitplayReleaseViewedMarkAsViewedCallable reads these public
 * fields to run it.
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
        // Sets viewed to 1 for the bound id. An id with no matching row changes nothing.
        final String _query = "\n"
                + "        UPDATE HitplayReleaseViewed\n"
                + "        SET viewed = 1\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
  }
}
