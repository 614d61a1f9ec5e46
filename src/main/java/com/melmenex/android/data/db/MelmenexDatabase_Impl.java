/*
 * Defines the Room database for the three tables HitplayReleaseViewed, InterestType and Release.
 * createOpenHelper builds a schema-version-4 delegate that creates or drops those tables and
 * records a hash row, and wraps it in a framework SQLite open helper. When the database opens, the
 * delegate stores it and starts the invalidation tracker built by createInvalidationTracker. Each
 * DAO getter creates its implementation on first use under a lock and then returns that same
 * instance, passing this database so DAO statements run on it.
 */
package com.melmenex.android.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.melmenex.android.data.db.dao.HitplayReleaseViewedDao;
import com.melmenex.android.data.db.dao.HitplayReleaseViewedDao_Impl;
import com.melmenex.android.data.db.dao.InterestTypeDao;
import com.melmenex.android.data.db.dao.InterestTypeDao_Impl;
import com.melmenex.android.data.db.dao.ReleaseDao;
import com.melmenex.android.data.db.dao.ReleaseDao_Impl;

import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MelmenexDatabase_Impl extends MelmenexDatabase {
  // Each DAO field starts null and is filled once by its getter; volatile lets the getter's
  // unlocked first read see a fully built DAO.
  public volatile HitplayReleaseViewedDao _hitplayReleaseViewedDao;

  public volatile InterestTypeDao _interestTypeDao;

  public volatile ReleaseDao _releaseDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 passed to the delegate is the schema version, and the first string after the delegate
    // must equal the value createAllTables writes into room_master_table, so a schema change must
    // update both together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The cast only succeeds for framework databases, which is what the helper returned at the
        // end of this method provides.
        final FrameworkSQLiteDatabase _database = (FrameworkSQLiteDatabase) _db;
        // The id here has no AUTOINCREMENT, so callers supply it, and a repeated id becomes a
        // conflict for INSERT OR REPLACE; Release below is the only table whose id SQLite assigns.
        _database.execSQL("CREATE TABLE IF NOT EXISTS `HitplayReleaseViewed` (`id` INTEGER NOT NULL, `viewed` INTEGER NOT NULL, `create_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _database.execSQL("CREATE TABLE IF NOT EXISTS `InterestType` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `order` INTEGER NOT NULL, `updated_at` TEXT NOT NULL, `record_type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _database.execSQL("CREATE TABLE IF NOT EXISTS `Release` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `interest` TEXT NOT NULL, `source` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `path` TEXT NOT NULL, `challenge` INTEGER NOT NULL, `tags` TEXT NOT NULL, `resources` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `timestamp_in_millis` INTEGER NOT NULL, `production_id` INTEGER NOT NULL, `production_title` TEXT NOT NULL, `failed` INTEGER NOT NULL, `contributionMethodType` TEXT NOT NULL)");
        _database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE under a fixed id keeps exactly one hash row, so running creation again
        // overwrites it instead of adding a second.
        _database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"29d925190de3802220989ed411dcff39\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays, and createAllTables
        // replaces its row.
        _db.execSQL("DROP TABLE IF EXISTS `HitplayReleaseViewed`");
        _db.execSQL("DROP TABLE IF EXISTS `InterestType`");
        _db.execSQL("DROP TABLE IF EXISTS `Release`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is skipped.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      // The open database is what the DAOs' queries run on, and the invalidation tracker watches
      // its three tables.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored before the tracker starts and before callbacks run, so both see this
        // database as open.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }
    }, "29d925190de3802220989ed411dcff39", "5e56263899f3b6dc0734d3ea49aeaa5d");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Only the framework SQLite helper factory is supported.
    Objects.requireNonNull((FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory);
    return new FrameworkSQLiteOpenHelper(_context, _name, _openCallback);
  }

  @Override
  public void clearAllTables() {
    // Deleting rows is blocked on the main thread by this check.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, if one
      // fails, endTransaction in the finally block rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `HitplayReleaseViewed`");
      _db.execSQL("DELETE FROM `InterestType`");
      _db.execSQL("DELETE FROM `Release`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables or database views, so both maps stay empty with zero
    // initial capacity.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HitplayReleaseViewed","InterestType","Release");
  }

  @Override
  public HitplayReleaseViewedDao getHitplayReleaseViewedDao() {
    // Fast path: after the first call, the DAO is returned without locking.
    if (_hitplayReleaseViewedDao != null) {
      return _hitplayReleaseViewedDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both saw null create only one DAO.
        if(_hitplayReleaseViewedDao == null) {
          _hitplayReleaseViewedDao = new HitplayReleaseViewedDao_Impl(this);
        }
        return _hitplayReleaseViewedDao;
      }
    }
  }

  @Override
  public InterestTypeDao getInterestTypeDao() {
    // Same double-checked creation as the HitplayReleaseViewed getter.
    if (_interestTypeDao != null) {
      return _interestTypeDao;
    } else {
      synchronized(this) {
        if(_interestTypeDao == null) {
          _interestTypeDao = new InterestTypeDao_Impl(this);
        }
        return _interestTypeDao;
      }
    }
  }

  @Override
  public ReleaseDao getReleaseDao() {
    // Same double-checked creation, giving one ReleaseDao_Impl per database instance.
    if (_releaseDao != null) {
      return _releaseDao;
    } else {
      synchronized(this) {
        if(_releaseDao == null) {
          _releaseDao = new ReleaseDao_Impl(this);
        }
        return _releaseDao;
      }
    }
  }
}
