/*
 * Room generates this abstract class's implementation and backs each DAO accessor with the tables
 * of the three listed entities; changing any entity requires raising the annotation's version.
 */
package com.qualaro.robin.kotlin.data

import androidx.room.Database
import androidx.room.RoomDatabase
import app.logging.LoggingDao
import app.logging.LoggingEntry
import com.qualaro.robin.kotlin.data.model.response.Client
import dao.WidgetTimerDao
import entity.WidgetTimer

/**
 * The app's one database: preview client history, widget timers and the analytics log.
 */
@Database(entities = [Client::class, WidgetTimer::class, LoggingEntry::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun clientDao(): Client.Dao
    abstract fun widgetTimerDao(): WidgetTimerDao
    abstract fun loggingDao(): LoggingDao
}
