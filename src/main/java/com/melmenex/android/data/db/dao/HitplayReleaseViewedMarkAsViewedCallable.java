/*
 * Marks one release as viewed. It binds the id to the DAO's shared INSERT OR REPLACE statement,
 * runs it in a transaction, then returns the statement to the DAO for reuse.
 */
package com.melmenex.android.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class HitplayReleaseViewedMarkAsViewedCallable implements Callable<Unit> {
  final HitplayReleaseViewedDao_Impl dao;

  private final int id;

  public HitplayReleaseViewedMarkAsViewedCallable(final HitplayReleaseViewedDao_Impl dao,
                                                  final int id) {
    this.dao = dao;
    this.id = id;
  }

  @Override
  public Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfMarkAsViewed.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    dao.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
      // Release sits in the finally block, so the shared statement goes back to the DAO even when
      // the update throws.
      dao.__preparedStmtOfMarkAsViewed.release(_stmt);
    }
  }
}
