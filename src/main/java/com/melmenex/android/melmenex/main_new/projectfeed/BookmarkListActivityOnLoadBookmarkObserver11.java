package com.melmenex.android.melmenex.main_new.projectfeed;

import androidx.paging.PagingData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that the bookmark observer launches: it hands the newest PagingData to the
 * bookmark adapter, suspending while the adapter collects it.
 */
public final class BookmarkListActivityOnLoadBookmarkObserver11
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final BookmarkListActivity activity;
    private final PagingData pagingData;

    public BookmarkListActivityOnLoadBookmarkObserver11(BookmarkListActivity activity, PagingData pagingData,
            Continuation<?> continuation) {
        this.activity = activity;
        this.pagingData = pagingData;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return activity.getBookmarkAdapter().submitData(pagingData, continuation);
    }
}
