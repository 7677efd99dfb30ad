/*
 * Room DAO for the widget_timer table. getAll is observed as LiveData, while the other calls run
 * synchronously, and Room by default rejects those on the main thread.
 */
package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import entity.WidgetTimer

@Dao
interface WidgetTimerDao {
    @Query("SELECT * FROM widget_timer")
    fun getAll(): LiveData<List<WidgetTimer>>

    /**
     * Ids are generated automatically, so inserting a widgetId and pageId pair that already exists
     * adds a second row.
     */
    @Insert
    fun insertAll(widgetTimers: List<WidgetTimer>)

    @Insert
    fun insert(widgetTimer: WidgetTimer)

    /**
     * Returns every row for the pair, which can be more than one, or an empty list if there is
     * none.
     */
    @Query("SELECT * FROM widget_timer WHERE widgetId = :widgetId AND pageId = :pageId")
    fun findTimers(widgetId: String, pageId: String): List<WidgetTimer>

    /**
     * Changes every row matching the pair; if no row matches, nothing is written and no row is
     * created.
     */
    @Query("UPDATE widget_timer SET duration = :duration, endTime = :endTime, startTime = :startTime WHERE widgetId = :widgetId AND pageId = :pageId")
    fun updateTimer(duration: Long, endTime: Long, startTime: Long, widgetId: String, pageId: String)

    @Query("DELETE FROM widget_timer")
    fun deleteAll()
}
