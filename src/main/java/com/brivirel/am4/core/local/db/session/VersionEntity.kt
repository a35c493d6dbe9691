/*
 * Maps one version row, keyed by number, which sessions reference. It is a plain class, so two
 * instances compare by identity and not by their fields.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Keep
@Entity(
    tableName = VersionEntity.TABLE,
)
class VersionEntity(
    @PrimaryKey
    val number: String,
    val date: Date,
) {
    companion object {
        const val TABLE = "version"
        const val KEY_NUMBER = "number"
        const val KEY_DATE = "date"
    }
}
