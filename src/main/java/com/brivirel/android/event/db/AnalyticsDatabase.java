/*
 * Room database holding stored app events, named by NAME and exposing one AppEventDao.
 */
package com.brivirel.android.event.db;

import androidx.room.RoomDatabase;

public abstract class AnalyticsDatabase extends RoomDatabase {

    public static final String NAME = "analytics_sdk.db";

    public abstract AppEventDao appEventDao();

}
