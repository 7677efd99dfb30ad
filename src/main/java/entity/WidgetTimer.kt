package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The countdown of one widget on one page; times in milliseconds.
 */
@Entity(tableName = "widget_timer")
data class WidgetTimer(
    val widgetId: String,
    val pageId: String,
    val duration: Long,
    val endTime: Long,
    val startTime: Long,
    @PrimaryKey(autoGenerate = true) val id: Int = 0
)
