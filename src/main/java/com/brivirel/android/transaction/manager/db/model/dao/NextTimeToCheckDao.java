/*
 * Room data access for the next_time_to_check table: insert one row, read back a single row, or
 * delete every row.
 */
package com.brivirel.android.transaction.manager.db.model.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo;

@Dao
public abstract class NextTimeToCheckDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    public abstract void insert(NextTimeToCheckDbo data);

    /**
     * There is no ORDER BY, so if the table holds more than one row, which row comes back is not
     * defined.
     */
    @Query("SELECT * FROM next_time_to_check LIMIT 1")
    public abstract NextTimeToCheckDbo getNextTimeToCheck();

    @Query("DELETE FROM next_time_to_check")
    public abstract void clear();

}
