/*
 * A Room entity keyed by appId, together with its DAO, which Room implements and AppDatabase
 * exposes.
 */
package com.qualaro.robin.kotlin.data.model.response

import androidx.room.Delete
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/**
 * A client app that can be previewed; the ones opened before are kept as history.
 */
@Entity(tableName = "client")
data class Client(
    @PrimaryKey val appId: String,
    val name: String?
) {
    /**
     * Fully qualified because the nested interface is itself named Dao, which would shadow the
     * annotation.
     */
    @androidx.room.Dao
    interface Dao {
        @Query("SELECT * FROM client")
        fun getAllClientHistory(): List<Client>

        /**
         * REPLACE overwrites a row whose appId is already stored, so the history keeps one row per
         * app.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insert(client: Client)

        @Delete
        fun delete(client: Client)
    }
}
