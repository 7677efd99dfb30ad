/*
 * Wraps WidgetTimerDao for widget timers. The whole table is exposed as LiveData, and writes go
 * straight to the DAO on the calling thread, except clearing, which is posted to an IO coroutine.
 * upsert chooses between insert and update by first looking up rows with the same widget and page
 * ids.
 */
package app.repository

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import dao.WidgetTimerDao
import entity.WidgetTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WidgetTimerRepository(private val widgetTimerDao: WidgetTimerDao) {

    // Observed new livedata will notify the observer when the data has changed.
    val widgetTimers: LiveData<List<WidgetTimer>> = widgetTimerDao.getAll()

    @Suppress("RedundantSuspendModifier")
    @WorkerThread
    fun insertAll(widgetTimerList: List<WidgetTimer>) {
        widgetTimerDao.insertAll(widgetTimerList)
    }

    @Suppress("RedundantSuspendModifier")
    @WorkerThread
    fun upsert(widgetTimer: WidgetTimer) {
        // Matches on widgetId and pageId together. An empty result means no row exists yet, so the
        // timer is inserted.
        val list = widgetTimerDao.findTimers(widgetTimer.widgetId,widgetTimer.pageId)
        if (list.isNotEmpty()){
            for (item in list){
                // Writes only when duration, startTime or endTime differs. For example, a stored
                // duration of 30 against an incoming 45 triggers the update, while identical
                // values skip it.
                if (item.duration != widgetTimer.duration || item.endTime != widgetTimer.endTime || item.startTime != widgetTimer.startTime){
                    widgetTimerDao.updateTimer(widgetTimer.duration, widgetTimer.endTime, widgetTimer.startTime,widgetTimer.widgetId,widgetTimer.pageId)
                }
            }
        }else{
            widgetTimerDao.insert(widgetTimer)
        }
    }

    @Suppress("RedundantSuspendModifier")
    @WorkerThread
    fun deleteAll() {
        // Returns before the delete finishes, so an immediate read may still see the old rows.
        CoroutineScope(Dispatchers.IO).launch {
            widgetTimerDao.deleteAll()
        }
    }
}
