/*
 * Deletes the Release rows whose guid equals the given value, using the DAO's shared delete
 * statement inside a transaction and returning Unit to the coroutine bridge.
 */
package com.melmenex.android.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class ReleaseDeleteCallable implements Callable<Unit> {
    public final ReleaseDao_Impl dao;
    public final String guid;

    public ReleaseDeleteCallable(ReleaseDao_Impl dao, String guid) {
        this.dao = dao;
        this.guid = guid;
    }

    @Override
    public Unit call() throws Exception {
        final SupportSQLiteStatement stmt = dao.__preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null guid binds NULL, and `guid = NULL` is never true in SQL, so this case deletes no
        // rows.
        if (guid == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, guid);
        }
        dao.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
            dao.__preparedStmtOfDelete.release(stmt);
        }
    }
}
