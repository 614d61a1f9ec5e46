/*
 * Inserts one InterestTypeEntity for insert through the DAO's insertion adapter inside a
 * transaction. The adapter uses INSERT OR REPLACE, so a row with the same id is overwritten.
 */
package com.melmenex.android.data.db.dao;

import com.melmenex.android.data.db.entity.InterestTypeEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class InterestTypeInsertCallable implements Callable<Unit> {
  final InterestTypeDao_Impl dao;

  private final InterestTypeEntity type;

  public InterestTypeInsertCallable(final InterestTypeDao_Impl dao,
                                    final InterestTypeEntity type) {
    this.dao = dao;
    this.type = type;
  }

  @Override
  public Unit call() throws Exception {
    dao.__db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      dao.__insertionAdapterOfInterestTypeEntity.insert(type);
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
