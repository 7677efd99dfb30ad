/*
 * Room data access for the logging table. It inserts entries and ignores conflicting rows. It
 * reads every eventLog value, and it deletes all rows.
 */
package app.logging

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LoggingDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(logging: LoggingEntry)

    @Query("SELECT eventLog FROM logging")
    fun getEventLogs(): List<String>

    @Query("DELETE FROM logging")
    fun clearLogs()
}
