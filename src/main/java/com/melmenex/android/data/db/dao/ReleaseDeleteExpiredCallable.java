/*
 * Deletes failed Release rows that are older than a cutoff in milliseconds, using the DAO's shared
 * statement inside a transaction, and returns Unit to the coroutine bridge.
 */
package com.melmenex.android.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class ReleaseDeleteExpiredCallable implements Callable<Unit> {
    public final ReleaseDao_Impl dao;
    public final long expirationDate;

    public ReleaseDeleteExpiredCallable(ReleaseDao_Impl dao, long expirationDate) {
        this.dao = dao;
        this.expirationDate = expirationDate;
    }

    @Override
    public Unit call() throws Exception {
        final SupportSQLiteStatement stmt = dao.__preparedStmtOfDeleteExpiredReleases.acquire();
        int _argIndex = 1;
        // The single placeholder is the cutoff compared against timestamp_in_millis.
        stmt.bindLong(_argIndex, expirationDate);
        dao.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
            dao.__preparedStmtOfDeleteExpiredReleases.release(stmt);
        }
    }
}
