/*
 * Runs a prepared Release query and turns each cursor row into a ReleaseEntity, returning them in
 * cursor order. It looks up every column index by name once, then reads each row by those indexes,
 * so the column order of `SELECT *` does not matter. The finally block closes the cursor and
 * releases the query, so each statement passed in serves exactly one call.
 */
package com.melmenex.android.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.melmenex.android.data.db.entity.ReleaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ReleaseListCallable implements Callable<List<ReleaseEntity>> {

    public final ReleaseDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public ReleaseListCallable(ReleaseDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<ReleaseEntity> call() throws Exception {
        // The query runs directly on the database held by the DAO; the transaction comes from the
        // CoroutinesRoom call that runs this callable.
        final Cursor _cursor = DBUtil.query(dao.__db, statement, false);
        try {
            // getColumnIndexOrThrow throws if a column is absent, so a table that lacks any
            // expected column fails here before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfInterest = CursorUtil.getColumnIndexOrThrow(_cursor, "interest");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfResources = CursorUtil.getColumnIndexOrThrow(_cursor, "resources");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfTimestampInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_in_millis");
            final int _cursorIndexOfProductionId = CursorUtil.getColumnIndexOrThrow(_cursor, "production_id");
            final int _cursorIndexOfProductionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "production_title");
            final int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
            final int _cursorIndexOfContributionMethodType = CursorUtil.getColumnIndexOrThrow(_cursor, "contributionMethodType");
            // getCount only sizes the list up front; a query with no matching rows returns an
            // empty list, never null.
            final List<ReleaseEntity> _result = new ArrayList<ReleaseEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReleaseEntity _item;
                final int _tmpId;
                // Each value is read with the getter that matches the entity field type: ints for
                // id, user_id, challenge and production_id, a long for timestamp_in_millis, and
                // strings for the rest.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                final int _tmpUser_id;
                _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpInterest;
                _tmpInterest = _cursor.getString(_cursorIndexOfInterest);
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpBody;
                _tmpBody = _cursor.getString(_cursorIndexOfBody);
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                final int _tmpChallenge;
                _tmpChallenge = _cursor.getInt(_cursorIndexOfChallenge);
                final String _tmpTags;
                _tmpTags = _cursor.getString(_cursorIndexOfTags);
                final String _tmpResources;
                _tmpResources = _cursor.getString(_cursorIndexOfResources);
                final String _tmpTimestamp;
                _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                final long _tmpTimestamp_in_millis;
                _tmpTimestamp_in_millis = _cursor.getLong(_cursorIndexOfTimestampInMillis);
                final int _tmpProduction_id;
                _tmpProduction_id = _cursor.getInt(_cursorIndexOfProductionId);
                final String _tmpProduction_title;
                _tmpProduction_title = _cursor.getString(_cursorIndexOfProductionTitle);
                final boolean _tmpFailed;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFailed);
                // Any non-zero value becomes true, so 1 gives true and 0 gives false, which
                // mirrors the 1/0 written by the insert adapter; under getAll's `failed = 0`
                // filter every row read here yields false.
                _tmpFailed = _tmp != 0;
                final String _tmpContributionMethodType;
                _tmpContributionMethodType = _cursor.getString(_cursorIndexOfContributionMethodType);
                // Arguments go to the constructor in table column order, so adding or reordering a
                // column means changing this call, the index lookups and the insert binding
                // together.
                _item = new ReleaseEntity(_tmpId,_tmpGuid,_tmpUser_id,_tmpType,_tmpInterest,_tmpSource,_tmpTitle,_tmpBody,_tmpPath,_tmpChallenge,_tmpTags,_tmpResources,_tmpTimestamp,_tmpTimestamp_in_millis,_tmpProduction_id,_tmpProduction_title,_tmpFailed, _tmpContributionMethodType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released; after release the RoomSQLiteQuery
            // may be reused by another acquire, so this callable must not run a second time.
            _cursor.close();
            statement.release();
        }
    }
}
