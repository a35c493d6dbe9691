/*
 * Stores and reads ContentInfo entries in the content_info table through Room. Each public method
 * passes a Callable to CoroutinesRoom.execute along with the caller's Continuation, so the
 * database work runs off the caller and resumes it with the result. Writes (insert and
 * deleteByUrls) wrap their statement in an explicit transaction. Reads acquire a pooled
 * RoomSQLiteQuery, bind its arguments before dispatch, map each cursor row to a ContentInfo, then
 * release the query. File and Date fields pass through FileConverter and DateConverter in both
 * directions, so a null stays null on the way in and on the way out.
 */
package com.brivirel.android.web.internal.db.content;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.android.web.internal.db.converter.DateConverter;
import com.brivirel.android.web.internal.db.converter.FileConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ContentInfoDaoImpl extends ContentInfoDao {
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused by every insert call; its SQL and binding order are
     * defined together below.
     */
    public final EntityInsertionAdapter<ContentInfo> insertionAdapter;
    public final FileConverter fileConverter = new FileConverter();
    public final DateConverter dateConverter = new DateConverter();

    public ContentInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ContentInfo>(database) {
            @Override
            public String createQuery() {
                // If a new row clashes with an existing one on any uniqueness constraint of the
                // table, SQLite deletes the old row and inserts this one, so inserting again acts
                // as an overwrite.
                return "INSERT OR REPLACE INTO `content_info` (`web_url`,`local_path`,`last_update_time`,`e_tag`,`type`,`version`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ContentInfo contentInfo) {
                if (contentInfo.getWebUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, contentInfo.getWebUrl());
                }
                // The File is stored as its path string, e.g. new File("/data/page.html") is bound
                // as "/data/page.html".
                String path = ContentInfoDaoImpl.this.fileConverter.toPath(contentInfo.getLocalPageFile());
                if (path == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, path);
                }
                // The Date is stored as epoch milliseconds, so a Date one second after the epoch
                // is bound as 1000.
                Long timestamp = ContentInfoDaoImpl.this.dateConverter.toTimestamp(contentInfo.getLastUpdateTime());
                if (timestamp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, timestamp.longValue());
                }
                if (contentInfo.getETag() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, contentInfo.getETag());
                }
                if (contentInfo.getType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, contentInfo.getType());
                }
                if (contentInfo.getVersion() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, contentInfo.getVersion());
                }
            }
        };
    }

    /**
     * Reports no converters for the database to supply; the two converters used here are created
     * directly as fields.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final ContentInfo contentInfo, Continuation<? super Unit> continuation) {
        // The true flag tells Room that the callable runs a transaction. The callable still begins
        // and ends one itself, so the row is committed only once setTransactionSuccessful is
        // reached.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ContentInfoDaoImpl.this.database.beginTransaction();
                try {
                    ContentInfoDaoImpl.this.insertionAdapter.insert(contentInfo);
                    ContentInfoDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs even when insert throws; without setTransactionSuccessful the
                    // transaction is rolled back.
                    ContentInfoDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByUrl(String webUrl, Continuation<? super ContentInfo> continuation) {
        // The second argument is the number of bind arguments. The query comes from a shared pool
        // and must be released in the finally block below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM content_info WHERE web_url = ?", 1);
        // In SQL, web_url = NULL is never true, so a null url matches no row and the method yields
        // null.
        if (webUrl == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, webUrl);
        }
        // The false flag means no transaction is opened. The cancellation signal ties the read to
        // cancellation of the coroutine.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<ContentInfo>() {
            @Override
            public ContentInfo call() {
                ContentInfo contentInfo = null;
                Cursor cursor = DBUtil.query(ContentInfoDaoImpl.this.database, query, false, null);
                try {
                    // Column indexes are resolved by name once, before any row is read;
                    // getColumnIndexOrThrow throws if the table lacks a column.
                    int webUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "web_url");
                    int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_path");
                    int lastUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_update_time");
                    int eTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "e_tag");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    // Only the first row is mapped. With no match, contentInfo keeps its null and
                    // null is returned.
                    if (cursor.moveToFirst()) {
                        String url = cursor.isNull(webUrlIndex) ? null : cursor.getString(webUrlIndex);
                        String localPath = cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex);
                        File localPageFile = ContentInfoDaoImpl.this.fileConverter.toFile(localPath);
                        // isNull is checked before getLong so that a NULL time becomes a null Date
                        // rather than whatever getLong reports.
                        Long timestamp = cursor.isNull(lastUpdateTimeIndex) ? null : Long.valueOf(cursor.getLong(lastUpdateTimeIndex));
                        Date lastUpdateTime = ContentInfoDaoImpl.this.dateConverter.toDate(timestamp);
                        String eTag = cursor.isNull(eTagIndex) ? null : cursor.getString(eTagIndex);
                        String itemType = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        String version = cursor.isNull(versionIndex) ? null : cursor.getString(versionIndex);
                        contentInfo = new ContentInfo(url, localPageFile, lastUpdateTime, eTag, itemType, version);
                    }
                    return contentInfo;
                } finally {
                    // Both the cursor and the pooled query are freed even when mapping throws; the
                    // query must not be used after release.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<ContentInfo>> continuation) {
        // No bind arguments, so every row of the table is returned.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM content_info", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<ContentInfo>>() {
            @Override
            public List<ContentInfo> call() {
                Cursor cursor = DBUtil.query(ContentInfoDaoImpl.this.database, query, false, null);
                try {
                    int webUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "web_url");
                    int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_path");
                    int lastUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_update_time");
                    int eTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "e_tag");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    // Pre-sized to the row count. An empty table gives an empty list, not null.
                    List<ContentInfo> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String url = cursor.isNull(webUrlIndex) ? null : cursor.getString(webUrlIndex);
                        String localPath = cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex);
                        File localPageFile = ContentInfoDaoImpl.this.fileConverter.toFile(localPath);
                        Long timestamp = cursor.isNull(lastUpdateTimeIndex) ? null : Long.valueOf(cursor.getLong(lastUpdateTimeIndex));
                        Date lastUpdateTime = ContentInfoDaoImpl.this.dateConverter.toDate(timestamp);
                        // The arguments follow the ContentInfo constructor order: url, file, date,
                        // eTag, type, version.
                        list.add(new ContentInfo(url, localPageFile, lastUpdateTime, cursor.isNull(eTagIndex) ? null : cursor.getString(eTagIndex), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(versionIndex) ? null : cursor.getString(versionIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByType(String type, Continuation<? super List<ContentInfo>> continuation) {
        // As in getByUrl, a null type binds NULL, and type = NULL matches no rows, so the result
        // is an empty list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM content_info WHERE type = ?", 1);
        if (type == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, type);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<ContentInfo>>() {
            @Override
            public List<ContentInfo> call() {
                Cursor cursor = DBUtil.query(ContentInfoDaoImpl.this.database, query, false, null);
                try {
                    int webUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "web_url");
                    int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_path");
                    int lastUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_update_time");
                    int eTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "e_tag");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    // Same mapping as getAll, but only rows whose type equals the bound value are
                    // read.
                    List<ContentInfo> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String url = cursor.isNull(webUrlIndex) ? null : cursor.getString(webUrlIndex);
                        String localPath = cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex);
                        File localPageFile = ContentInfoDaoImpl.this.fileConverter.toFile(localPath);
                        Long timestamp = cursor.isNull(lastUpdateTimeIndex) ? null : Long.valueOf(cursor.getLong(lastUpdateTimeIndex));
                        Date lastUpdateTime = ContentInfoDaoImpl.this.dateConverter.toDate(timestamp);
                        list.add(new ContentInfo(url, localPageFile, lastUpdateTime, cursor.isNull(eTagIndex) ? null : cursor.getString(eTagIndex), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(versionIndex) ? null : cursor.getString(versionIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByUrls(final List<String> urls, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The SQL is built per call with one placeholder per url, e.g. three urls give
                // DELETE FROM content_info WHERE web_url IN (?,?,?).
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("DELETE FROM content_info WHERE web_url IN (");
                int size = urls.size();
                StringUtil.appendPlaceholders(builder, size);
                builder.append(")");
                // The statement is compiled fresh on each call because the number of placeholders
                // depends on the list size.
                SupportSQLiteStatement statement = ContentInfoDaoImpl.this.database.compileStatement(builder.toString());
                // Bind positions start at 1 and follow the list's iteration order, matching the
                // placeholders one to one.
                int index = 1;
                for (String url : urls) {
                    if (url == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindString(index, url);
                    }
                    index++;
                }
                ContentInfoDaoImpl.this.database.beginTransaction();
                try {
                    // The count of deleted rows is discarded; urls that match nothing are skipped
                    // without error.
                    statement.executeUpdateDelete();
                    ContentInfoDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ContentInfoDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
