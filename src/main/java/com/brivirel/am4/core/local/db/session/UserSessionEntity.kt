/*
 * Maps one row of the session table, and each row belongs to a version row through version_number.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.Date

@Keep
@Entity(
    tableName = UserSessionEntity.TABLE,
    foreignKeys = [
        ForeignKey(
            entity = VersionEntity::class,
            parentColumns = arrayOf(VersionEntity.KEY_NUMBER),
            childColumns = arrayOf(UserSessionEntity.KEY_VERSION_NUMBER),
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
/**
 * Deleting the version removes its sessions, and EventEntity's cascade then removes their events.
 * Inserting a session whose versionNumber has no version row fails the foreign key.
 */
data class UserSessionEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = UserSessionEntity.KEY_START_DATE)
    val startDate: Date,
    @ColumnInfo(name = UserSessionEntity.KEY_END_DATE)
    val endDate: Date?,
    @ColumnInfo(name = UserSessionEntity.KEY_NUMBER_IN_APP)
    val numberInApp: Int,
    @ColumnInfo(name = UserSessionEntity.KEY_NUMBER_IN_VERSION)
    val numberInVersion: Int,
    @ColumnInfo(name = UserSessionEntity.KEY_IS_REPORTED)
    val isReported: Boolean,
    @ColumnInfo(name = UserSessionEntity.KEY_VERSION_NUMBER)
    val versionNumber: String,
) {
    // Room writes these names as the column names and the DAO queries use them, so changing one
    // changes the schema.
    companion object {
        const val TABLE = "session"
        const val KEY_ID = "id"
        const val KEY_START_DATE = "start_date"
        const val KEY_END_DATE = "end_date"
        const val KEY_NUMBER_IN_APP = "number_in_app"
        const val KEY_NUMBER_IN_VERSION = "number_in_version"
        /**
         * This has the same column name as EventEntity's KEY_IS_REPORTED, but each lives in its
         * own table.
         */
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_VERSION_NUMBER = "version_number"
    }
}
