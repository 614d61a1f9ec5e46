/*
 * Inserts or replaces one ReleaseEntity in a transaction through the DAO's insertion adapter, then
 * returns Unit to the coroutine bridge.
 */
package com.melmenex.android.data.db.dao;

import com.melmenex.android.data.db.entity.ReleaseEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class ReleaseInsertCallable implements Callable<Unit> {

    public final ReleaseDao_Impl dao;
    public final ReleaseEntity release;

    public ReleaseInsertCallable(ReleaseDao_Impl dao, ReleaseEntity release) {
        this.dao = dao;
        this.release = release;
    }

    @Override
    public Unit call() throws Exception {
        dao.__db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls
            // it back and the exception reaches the suspended caller.
            dao.__insertionAdapterOfReleaseEntity.insert(release);
            dao.__db.setTransactionSuccessful();
        } finally {
            dao.__db.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
