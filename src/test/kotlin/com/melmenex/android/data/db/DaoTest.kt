/*
 * Each test runs a DAO against a fresh in-memory Room database and then checks its effect. Raw SQL
 * through db.query reads rows that the DAO methods hide or do not return: the failed releases, and
 * the columns of the viewed table.
 */
package com.melmenex.android.data.db

import androidx.room.Room
import com.melmenex.android.data.db.entity.InterestTypeEntity
import com.melmenex.android.data.db.entity.ReleaseEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each DAO against the app's Room database. */
@RunWith(RobolectricTestRunner::class)
class DaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MelmenexDatabase::class.java)
        .build()

    @After
    fun tearDown() = db.close()

    /**
     * Only guid, the failed flag and the time in millis vary between rows. The id is 0, so Room
     * assigns one on insert.
     */
    private fun release(guid: String, failed: Boolean, millis: Long) = ReleaseEntity(
        0, guid, 7, "Image", "Photography", "gallery", "Title", "Body", "/tmp/$guid.jpg", 3,
        "[\"sky\"]", "[1,2]", "2026-12-01", millis, 4, "Production", failed, "project")

    @Test
    fun interestTypesAreReplacedByIdAndDeletedTogether() = runBlocking {
        val dao = db.interestTypeDao
        dao.insert(InterestTypeEntity(1, "Writing", 1, "2026-01-01", "Document"))
        dao.insert(InterestTypeEntity(2, "Photography", 2, "2026-01-01", "Image"))
        // Inserting id 1 again replaces the row "Writing" with "Poetry" instead of adding a third
        // row. The result is sorted by id because the query's order is not asserted.
        dao.insert(InterestTypeEntity(1, "Poetry", 3, "2026-02-01", "Document"))
        assertEquals(listOf("Poetry", "Photography"), dao.getInterestTypes().sortedBy { it.id }.map { it.description })
        dao.deleteAll()
        assertEquals(emptyList<InterestTypeEntity>(), dao.getInterestTypes())
    }

    @Test
    fun theReleaseQueueHoldsUnfailedReleasesAndDropsExpiredFailedOnes() = runBlocking {
        val dao = db.releaseDao
        dao.insertEntity(release("a", false, 100))
        dao.insertEntity(release("b", true, 100))
        dao.insertEntity(release("c", true, 900))
        dao.insertEntity(release("d", false, 200))
        // getAll returns only the rows whose failed flag is false: "a" and "d", in that order
        // here.
        val queue = dao.getAll()
        assertEquals(listOf("a", "d"), queue.map { it.guid })
        // ids are generated for rows inserted with id 0
        assertEquals(2, queue.map { it.id }.distinct().size)
        // Every column survives the round trip unchanged; only the generated id differs from the
        // built entity.
        assertEquals(release("a", false, 100).copy(id = queue[0].id), queue[0])

        dao.deleteEntity("a")
        assertEquals(listOf("d"), dao.getAll().map { it.guid })

        // With 500 as the limit, "b" (failed at 100) is deleted, while "c" (failed at 900) and "d"
        // (not failed at 200) stay. So only failed rows older than the limit go.
        dao.deleteExpiredEntity(500)
        // The raw query reads every remaining guid, including failed rows that getAll would hide;
        // generateSequence stops at the first moveToNext that returns false.
        val left = db.query("SELECT guid FROM `Release` ORDER BY guid", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        assertEquals(listOf("c", "d"), left)
    }

    @Test
    fun aReleaseMarkedViewedTwiceHasOneViewedRow() = runBlocking {
        // Marking the same id twice must not create a second row.
        db.hitplayReleaseViewedDao.setAsViewed(12)
        db.hitplayReleaseViewedDao.setAsViewed(12)
        db.query("SELECT id, viewed, create_timestamp FROM HitplayReleaseViewed", null).use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            assertEquals(12, c.getInt(0))
            assertEquals(1, c.getInt(1))
            // create_timestamp is filled with a positive value on insert.
            assertEquals(true, c.getLong(2) > 0)
        }
    }
}
