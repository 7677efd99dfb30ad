/*
 * Checks two repositories that sit on Room DAOs, using an in-memory database built for each test
 * instance. The timer test wraps the real DAO in a delegating object that counts updateTimer
 * calls, so it can tell when upsert rewrites an existing row and when it leaves the row alone. The
 * preview test seeds clients straight through the DAO, deletes one through the repository and
 * reads the rest back through it.
 */
package app.repository

import androidx.room.Room
import app.repository.Backend.context
import app.repository.Backend.get
import com.qualaro.robin.kotlin.data.AppDatabase
import com.qualaro.robin.kotlin.data.model.response.Client
import com.qualaro.robin.kotlin.data.network.ApiClient
import com.qualaro.robin.kotlin.data.network.PreviewApi
import dao.WidgetTimerDao
import entity.WidgetTimer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomRulesTest {
    /**
     * allowMainThreadQueries lets every DAO call below run directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun upsertRewritesOnlyChangedTimers() {
        val dao = db.widgetTimerDao()
        var updates = 0
        // Kotlin delegation forwards every DAO method to the real DAO except updateTimer, which
        // bumps the counter before passing the call through.
        val counting = object : WidgetTimerDao by dao {
            override fun updateTimer(duration: Long, endTime: Long, startTime: Long, widgetId: String, pageId: String) {
                updates++
                dao.updateTimer(duration, endTime, startTime, widgetId, pageId)
            }
        }
        val repository = WidgetTimerRepository(counting)
        repository.insertAll(listOf(WidgetTimer("w1", "home", 60, 2000, 1000), WidgetTimer("w2", "home", 30, 900, 500)))

        // An upsert equal to the stored row writes nothing; changing only the end time (fourth
        // argument) from 2000 to 3000 costs exactly one update.
        repository.upsert(WidgetTimer("w1", "home", 60, 2000, 1000))
        assertEquals(0, updates)
        repository.upsert(WidgetTimer("w1", "home", 60, 3000, 1000))
        assertEquals(1, updates)
        repository.upsert(WidgetTimer("w3", "sale", 10, 100, 50))

        // Each lookup returns a list, and the lists are concatenated in key order, so the changed
        // w1, the untouched w2 and the inserted w3 read 3000, 900 and 100.
        val rows = dao.findTimers("w1", "home") + dao.findTimers("w2", "home") + dao.findTimers("w3", "sale")
        assertEquals(listOf(3000L, 900L, 100L), rows.map { it.endTime })
    }

    @Test
    fun deletePreviewClientRemovesIt() {
        val dao = db.clientDao()
        dao.insert(Client("willowco", "Willow & Co"))
        dao.insert(Client("petal", "Petal Studio"))
        val repository = PreviewRepository.create(context, ApiClient().create<PreviewApi>(), dao)

        get(repository.deletePreviewClient(Client("willowco", "Willow & Co")))
        assertEquals(listOf("petal"), get(repository.getPreviewClients()).map { it.appId })
    }
}
