/*
 * Deletes every InterestType row for deleteAll with the DAO's shared DELETE statement inside a
 * transaction, and releases the statement in the finally block whether or not the delete succeeds.
 */
package com.melmenex.android.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class InterestTypeClearCallable implements Callable<Unit> {
  final InterestTypeDao_Impl dao;

  public InterestTypeClearCallable(final InterestTypeDao_Impl dao) {
    this.dao = dao;
  }

  @Override
  public Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfClear.acquire();
    dao.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
      dao.__preparedStmtOfClear.release(_stmt);
    }
  }
}
