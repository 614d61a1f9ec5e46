/*
 * Reads and writes the InterestType table on the database passed in. The constructor builds two
 * reusable objects: an insertion adapter that binds an entity's five columns, and a DELETE
 * statement. InterestTypeInsertCallable and InterestTypeClearCallable reach these through the
 * public fields. Each method passes its work to CoroutinesRoom.execute with a flag that is true
 * for the two writes and false for the read, and returns that suspend result.
 */
package com.melmenex.android.data.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melmenex.android.data.db.entity.InterestTypeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InterestTypeDao_Impl implements InterestTypeDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfInterestTypeEntity;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public InterestTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInterestTypeEntity = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes inserting an entity whose id already exists overwrite that row instead
        // of failing on the primary key.
        return "INSERT OR REPLACE INTO `InterestType`(`id`,`description`,`order`,`updated_at`,`record_type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object entity) {
        final InterestTypeEntity value = (InterestTypeEntity) entity;
        stmt.bindLong(1, value.id);
        // A null string is bound as SQL NULL. The column is NOT NULL and has no default, so SQLite
        // aborts such an insert with a constraint error instead of storing a value.
        if (value.description == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.description);
        }
        // The int order widens to long for binding, so any int value is stored unchanged.
        stmt.bindLong(3, value.order);
        if (value.updated_at == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.updated_at);
        }
        if (value.record_type == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.record_type);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM InterestType\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public Object getInterestTypes(final Continuation<? super List<InterestTypeEntity>> continuation) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM InterestType\n"
            + "    ";
    // The query has no placeholders, hence 0 arguments; the pooled query object is handed back by
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // False runs the read outside a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<InterestTypeEntity>>() {
      @Override
      public List<InterestTypeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type");
          // Sized to the row count, so an empty table yields an empty list, not null.
          final List<InterestTypeEntity> _result = new ArrayList<InterestTypeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InterestTypeEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final String _tmpUpdated_at;
            _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            final String _tmpRecord_type;
            _tmpRecord_type = _cursor.getString(_cursorIndexOfRecordType);
            // Rows are added in cursor order; the query has no ORDER BY, so the order column is
            // not used for sorting.
            _item = new InterestTypeEntity(_tmpId,_tmpDescription,_tmpOrder,_tmpUpdated_at,_tmpRecord_type);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final InterestTypeEntity type, final Continuation<? super Unit> continuation) {
    // True marks a write; the callable runs the adapter's insert for this one entity.
    return CoroutinesRoom.execute(__db, true, new InterestTypeInsertCallable(this, type), continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // Clears the whole table through the shared DELETE statement held in __preparedStmtOfClear.
    return CoroutinesRoom.execute(__db, true, new InterestTypeClearCallable(this), continuation);
  }
}
