/*
 * Abstract Room database that exposes one accessor per DAO: events, series, series events and user
 * sessions. Room generates the subclass that builds the database and supplies each DAO instance
 * returned by these four methods.
 */
package com.brivirel.bigfoot.local.db;

import androidx.room.RoomDatabase;

import com.brivirel.bigfoot.local.db.session.EventDao;
import com.brivirel.bigfoot.local.db.session.SeriesDao;
import com.brivirel.bigfoot.local.db.session.SeriesEventDao;
import com.brivirel.bigfoot.local.db.session.UserSessionDao;

public abstract class BigFotDatabase extends RoomDatabase {
    public abstract EventDao eventDao();

    public abstract SeriesDao seriesDao();

    public abstract SeriesEventDao seriesEventDao();

    public abstract UserSessionDao userSessionDao();
}
