package app.logging

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One logged analytics event.
 */
@Entity(tableName = "logging")
data class LoggingEntry(
    val eventLog: String,
    @PrimaryKey(autoGenerate = true) val id: Int = 0
)
