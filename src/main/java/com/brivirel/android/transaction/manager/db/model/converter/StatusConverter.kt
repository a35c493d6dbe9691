/*
 * Stores verification Status as its enum constant name.
 */
package com.brivirel.android.transaction.manager.db.model.converter

import androidx.room.TypeConverter
import com.brivirel.android.verification.data.Status

class StatusConverter {

    @TypeConverter
    fun deserializeStatus(name: String): Status = Status.valueOf(name)

    @TypeConverter
    fun serializeStatus(status: Status): String = status.name
}
