/*
 * Persists Document rows and reads them back for a DAO interface built on suspend functions and a
 * Flow. The constructor prepares three reusable statements on the shared RoomDatabase: an insert
 * that binds all eleven columns, an update that binds the same eleven plus the key, and a delete
 * by documentId. Each suspend method hands a Callable to CoroutinesRoom.execute, which brackets
 * the statement with beginTransaction, setTransactionSuccessful and endTransaction, and the result
 * reaches the caller through the Continuation. The two readers map a cursor to a Document in the
 * same way, rebuilding Size2 from the width and height columns. getAll returns a Flow that
 * re-queries the non-draft rows.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.logomaker.androidApp.storage.data.entity.Document;
import com.brivirel.logomaker.androidApp.storage.data.entity.Size2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the Document table; every operation runs on the database's query executor and wraps
 * its work in a transaction so multi-step reads see one consistent snapshot.
 */
public final class DocumentDao_Impl implements DocumentDao {
    /**
     * The one database that every adapter is built on and that every callable begins and ends its
     * transaction on; the static accessors below return this same final field.
     */
    public final RoomDatabase __db;
    /**
     * Prepared insert; its bind fills parameters 1 to 11 in the column order of its SQL, and
     * insert reads the new rowid back through it.
     */
    public final EntityInsertionAdapter<Document> __insertionAdapterOfDocument;
    /**
     * Prepared update; it binds the eleven columns and then the key as parameter 12, and update
     * ignores the row count it returns.
     */
    public final EntityDeletionOrUpdateAdapter<Document> __updateAdapterOfDocument;
    /**
     * Despite its name, this is a plain shared statement holding the delete-by-id SQL; deleteById
     * acquires it, binds the id as parameter 1 and releases it.
     */
    public final SharedSQLiteStatement __deletionAdapterOfDocument;

    /**
     * Only builds the three statement objects around the database; no SQL runs until a DAO method
     * executes one.
     */
    public DocumentDao_Impl(RoomDatabase database) {
        __db = database;
        __insertionAdapterOfDocument = new EntityInsertionAdapter<Document>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a documentId of 0 into NULL, so SQLite assigns a fresh rowid;
                // a nonzero id is inserted as given and ABORT fails on a duplicate.
                return "INSERT OR ABORT INTO `Document` (`documentId`,`externalId`,`isDraft`,`thumbnailUrl`,`name`,`backgroundColor`,`modifiedTimestamp`,`isPremiumTemplate`,`isPremiumFontUsed`,`width`,`height`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Document document) {
                // Parameter numbers follow the column list in createQuery, so adding or moving a
                // column means renumbering every later bind here and in the update adapter.
                statement.bindLong(1, document.getDocumentId());
                statement.bindLong(2, document.getExternalId());
                // Booleans are stored as 1 or 0 and read back as "!= 0", so any nonzero stored
                // value reads as true.
                statement.bindLong(3, (long) (document.isDraft() ? 1 : 0));
                // Each nullable text column gets its own NULL branch because bindString does not
                // take null; the readers turn NULL back into null with isNull.
                if (document.getThumbnailUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, document.getThumbnailUrl());
                }
                if (document.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, document.getName());
                }
                if (document.getBackgroundColor() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, document.getBackgroundColor());
                }
                // The timestamp is stored as an integer and read back with getLong, so the value
                // round-trips unchanged.
                statement.bindLong(7, document.getModifiedTimestamp());
                statement.bindLong(8, (long) (document.isPremiumTemplate() ? 1 : 0));
                statement.bindLong(9, (long) (document.isPremiumFontUsed() ? 1 : 0));
                // Width and height are bound together: a null size writes NULL to both columns,
                // which is the only case the readers map back to a null size.
                Size2 size = document.getSize();
                if (size != null) {
                    // Size is flattened into two REAL columns; for example, a 512 x 256 size
                    // writes 512.0 and 256.0, which the readers wrap in a new Size2.
                    statement.bindDouble(10, size.getWidth());
                    statement.bindDouble(11, size.getHeight());
                } else {
                    statement.bindNull(10);
                    statement.bindNull(11);
                }
            }
        };
        // Binds parameters 1 to 11 exactly as the insert adapter does, so both binders must change
        // together whenever a column changes.
        __updateAdapterOfDocument = new EntityDeletionOrUpdateAdapter<Document>(database) {
            @Override
            public String createQuery() {
                // The WHERE placeholder is bound to the same documentId as the SET clause, so the
                // key never actually changes; an id with no row updates nothing.
                return "UPDATE OR ABORT `Document` SET `documentId` = ?,`externalId` = ?,`isDraft` = ?,`thumbnailUrl` = ?,`name` = ?,`backgroundColor` = ?,`modifiedTimestamp` = ?,`isPremiumTemplate` = ?,`isPremiumFontUsed` = ?,`width` = ?,`height` = ? WHERE `documentId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Document document) {
                // Unlike the insert, no nullif is applied here, so an id of 0 is written as 0 and
                // the WHERE clause matches only a row whose documentId is 0.
                statement.bindLong(1, document.getDocumentId());
                statement.bindLong(2, document.getExternalId());
                statement.bindLong(3, (long) (document.isDraft() ? 1 : 0));
                if (document.getThumbnailUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, document.getThumbnailUrl());
                }
                if (document.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, document.getName());
                }
                if (document.getBackgroundColor() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, document.getBackgroundColor());
                }
                statement.bindLong(7, document.getModifiedTimestamp());
                statement.bindLong(8, (long) (document.isPremiumTemplate() ? 1 : 0));
                statement.bindLong(9, (long) (document.isPremiumFontUsed() ? 1 : 0));
                Size2 size = document.getSize();
                if (size != null) {
                    statement.bindDouble(10, size.getWidth());
                    statement.bindDouble(11, size.getHeight());
                } else {
                    statement.bindNull(10);
                    statement.bindNull(11);
                }
                // Parameter 12 is the WHERE key; it must match the entity's own id or the wrong
                // row is written.
                statement.bindLong(12, document.getDocumentId());
            }
        };
        // A shared statement is compiled once and reused; acquire and release must be paired or
        // later callers cannot reuse it.
        __deletionAdapterOfDocument = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Document WHERE documentId = ?";
            }
        };
    }

    // Static accessors used by the anonymous callables below.
    public static RoomDatabase getDb(DocumentDao_Impl dao) {
        return dao.__db;
    }

    public static EntityInsertionAdapter getInsertionAdapter(DocumentDao_Impl dao) {
        return dao.__insertionAdapterOfDocument;
    }

    public static EntityDeletionOrUpdateAdapter getUpdateAdapter(DocumentDao_Impl dao) {
        return dao.__updateAdapterOfDocument;
    }

    public static SharedSQLiteStatement getDeletionAdapter(DocumentDao_Impl dao) {
        return dao.__deletionAdapterOfDocument;
    }

    /**
     * No type converters are needed because every column maps to a primitive, String or the
     * flattened Size2.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns Object because it implements a suspend function; the Document, or null when no row
     * has this id, is delivered through the continuation.
     */
    @Override
    public Object findById(long id, Continuation<? super Document> continuation) {
        // The query object is pooled; it is released in the finally block after the single read,
        // so it must not be used again after call returns.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Document WHERE documentId = ?", 1);
        // The id is bound on the caller's thread before the query is handed off, so the callable
        // only runs and reads it.
        statement.bindLong(1, id);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // Passing true marks this as a transactional read, and the cancellation signal lets a
        // cancelled coroutine interrupt the running query.
        return CoroutinesRoom.execute(__db, true, cancellationSignal,
                new Callable<Document>() {
            @Override
            public Document call() {
                // The transaction opens before the cursor so the single read runs inside it; the
                // outer finally ends it even if a column lookup throws, and an end without
                // setTransactionSuccessful rolls back.
                getDb(DocumentDao_Impl.this).beginTransaction();
                Document result;
                try {
                    result = null;
                    Cursor cursor = DBUtil.query(getDb(DocumentDao_Impl.this), statement, false, null);
                    try {
                        // Indexes are looked up by name once, so the column order of SELECT * does
                        // not matter, and a missing column throws before any row is read.
                        int indexOfDocumentId = CursorUtil.getColumnIndexOrThrow(cursor, "documentId");
                        int indexOfExternalId = CursorUtil.getColumnIndexOrThrow(cursor, "externalId");
                        int indexOfIsDraft = CursorUtil.getColumnIndexOrThrow(cursor, "isDraft");
                        int indexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
                        int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int indexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundColor");
                        int indexOfModifiedTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTimestamp");
                        int indexOfIsPremiumTemplate = CursorUtil.getColumnIndexOrThrow(cursor, "isPremiumTemplate");
                        int indexOfIsPremiumFontUsed = CursorUtil.getColumnIndexOrThrow(cursor, "isPremiumFontUsed");
                        int indexOfWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                        int indexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                        // Only the first row is read; documentId is the key so at most one exists,
                        // and no row leaves the result null.
                        if (cursor.moveToFirst()) {
                            long documentId = cursor.getLong(indexOfDocumentId);
                            long externalId = cursor.getLong(indexOfExternalId);
                            boolean isDraft = cursor.getInt(indexOfIsDraft) != 0;
                            // Each text column is checked with isNull first, so a NULL thumbnail,
                            // name or background color reaches the Document as null rather than as
                            // a string.
                            String thumbnailUrl = cursor.isNull(indexOfThumbnailUrl) ? null : cursor.getString(indexOfThumbnailUrl);
                            String name = cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName);
                            String backgroundColor = cursor.isNull(indexOfBackgroundColor) ? null : cursor.getString(indexOfBackgroundColor);
                            long modifiedTimestamp = cursor.getLong(indexOfModifiedTimestamp);
                            boolean isPremiumTemplate = cursor.getInt(indexOfIsPremiumTemplate) != 0;
                            boolean isPremiumFontUsed = cursor.getInt(indexOfIsPremiumFontUsed) != 0;
                            Size2 size;
                            // Size is null only when both columns are NULL; if just one is NULL,
                            // getDouble returns 0.0 for it, e.g. width 100 and NULL height gives a
                            // 100 x 0 size.
                            if (cursor.isNull(indexOfWidth) && cursor.isNull(indexOfHeight)) {
                                size = null;
                            } else {
                                double width = cursor.getDouble(indexOfWidth);
                                double height = cursor.getDouble(indexOfHeight);
                                size = new Size2(width, height);
                            }
                            // The constructor takes size before backgroundColor, unlike the column
                            // order, so the arguments follow the Document constructor and not the
                            // table.
                            result = new Document(documentId, externalId, isDraft, thumbnailUrl, name, size,
                                    backgroundColor, modifiedTimestamp, isPremiumTemplate, isPremiumFontUsed);
                        }
                        // Marked successful even when nothing was found, since an empty result is
                        // not an error.
                        getDb(DocumentDao_Impl.this).setTransactionSuccessful();
                    } finally {
                        // The cursor is closed and the pooled query released in the inner finally,
                        // before the outer finally ends the transaction.
                        cursor.close();
                        statement.release();
                    }
                } finally {
                    getDb(DocumentDao_Impl.this).endTransaction();
                }
                return result;
            }
        }, continuation);
    }

    /**
     * Removes the row with this documentId and resumes the continuation with Unit, using the
     * shared delete statement rather than a freshly built query.
     */
    @Override
    public Object deleteById(long id, Continuation<? super Unit> continuation) {
        // No cancellation signal is passed, so a started delete runs to completion.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction and released after it ends, in
                // that order, inside finally so an exception cannot leak it.
                SupportSQLiteStatement statement = getDeletionAdapter(DocumentDao_Impl.this).acquire();
                // The id is the statement's only parameter; binding it before the transaction
                // keeps the transaction down to the single executeUpdateDelete call.
                statement.bindLong(1, id);
                getDb(DocumentDao_Impl.this).beginTransaction();
                try {
                    // Deleting an id with no row affects zero rows and still completes normally.
                    statement.executeUpdateDelete();
                    getDb(DocumentDao_Impl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    getDb(DocumentDao_Impl.this).endTransaction();
                    getDeletionAdapter(DocumentDao_Impl.this).release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Writes every column of the given document onto the row with the same documentId; the
     * document's own id is the only key used.
     */
    @Override
    public Object update(Document document, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                getDb(DocumentDao_Impl.this).beginTransaction();
                try {
                    // handle returns the affected row count, which is dropped here, so a missing
                    // row is not reported.
                    getUpdateAdapter(DocumentDao_Impl.this).handle(document);
                    getDb(DocumentDao_Impl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    getDb(DocumentDao_Impl.this).endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts one document and resumes with its rowid. For example, a document with id 0 in a
     * table whose highest rowid is 7 normally gets 8. A document whose nonzero id already exists
     * aborts instead: the exception leaves call before setTransactionSuccessful, and
     * endTransaction rolls the insert back.
     */
    @Override
    public Object insert(Document document, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                getDb(DocumentDao_Impl.this).beginTransaction();
                try {
                    // Returns the new rowid; with an id of 0 this is the value SQLite generated,
                    // which the caller needs to refer to the row.
                    long id = getInsertionAdapter(DocumentDao_Impl.this).insertAndReturnId(document);
                    getDb(DocumentDao_Impl.this).setTransactionSuccessful();
                    return id;
                } finally {
                    getDb(DocumentDao_Impl.this).endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Not a suspend function: the query is acquired as soon as getAll is called, before anything
     * collects the Flow, and one query object serves every emission.
     */
    @Override
    public Flow<List<Document>> getAll() {
        // Drafts are excluded; only rows with isDraft = 0 are emitted.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Document WHERE isDraft = 0", 0);
        // The flow re-runs the callable whenever the Document table is invalidated, emitting a
        // fresh list each time.
        return CoroutinesRoom.createFlow(__db, true, new String[]{"Document"},
                new Callable<List<Document>>() {
            @Override
            public List<Document> call() {
                getDb(DocumentDao_Impl.this).beginTransaction();
                List<Document> list;
                try {
                    Cursor cursor = DBUtil.query(getDb(DocumentDao_Impl.this), statement, false, null);
                    try {
                        int indexOfDocumentId = CursorUtil.getColumnIndexOrThrow(cursor, "documentId");
                        int indexOfExternalId = CursorUtil.getColumnIndexOrThrow(cursor, "externalId");
                        int indexOfIsDraft = CursorUtil.getColumnIndexOrThrow(cursor, "isDraft");
                        int indexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
                        int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int indexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundColor");
                        int indexOfModifiedTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTimestamp");
                        int indexOfIsPremiumTemplate = CursorUtil.getColumnIndexOrThrow(cursor, "isPremiumTemplate");
                        int indexOfIsPremiumFontUsed = CursorUtil.getColumnIndexOrThrow(cursor, "isPremiumFontUsed");
                        int indexOfWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                        int indexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                        // Presized from the row count; an empty table yields an empty list, never
                        // null.
                        list = new ArrayList<>(cursor.getCount());
                        // moveToNext starts from before the first row, so the loop visits each row
                        // once; with no ORDER BY, the list follows SQLite's row order rather than
                        // any sort.
                        while (cursor.moveToNext()) {
                            long documentId = cursor.getLong(indexOfDocumentId);
                            long externalId = cursor.getLong(indexOfExternalId);
                            // The WHERE clause keeps only rows with isDraft = 0, so every Document
                            // in this list is built with isDraft false.
                            boolean isDraft = cursor.getInt(indexOfIsDraft) != 0;
                            String thumbnailUrl = cursor.isNull(indexOfThumbnailUrl) ? null : cursor.getString(indexOfThumbnailUrl);
                            String name = cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName);
                            String backgroundColor = cursor.isNull(indexOfBackgroundColor) ? null : cursor.getString(indexOfBackgroundColor);
                            long modifiedTimestamp = cursor.getLong(indexOfModifiedTimestamp);
                            boolean isPremiumTemplate = cursor.getInt(indexOfIsPremiumTemplate) != 0;
                            boolean isPremiumFontUsed = cursor.getInt(indexOfIsPremiumFontUsed) != 0;
                            Size2 size;
                            // Mirrors the size mapping in findById; the two must stay identical so
                            // that both readers return equal Documents for the same row.
                            if (cursor.isNull(indexOfWidth) && cursor.isNull(indexOfHeight)) {
                                size = null;
                            } else {
                                double width = cursor.getDouble(indexOfWidth);
                                double height = cursor.getDouble(indexOfHeight);
                                size = new Size2(width, height);
                            }
                            list.add(new Document(documentId, externalId, isDraft, thumbnailUrl, name, size,
                                    backgroundColor, modifiedTimestamp, isPremiumTemplate, isPremiumFontUsed));
                        }
                        // Success is marked only after every row is mapped; if mapping throws, the
                        // exception leaves call, endTransaction rolls back and no list is returned
                        // for that run.
                        getDb(DocumentDao_Impl.this).setTransactionSuccessful();
                    } finally {
                        cursor.close();
                    }
                } finally {
                    getDb(DocumentDao_Impl.this).endTransaction();
                }
                // Each run builds a new list, so a list that has already been emitted is not
                // changed by later runs.
                return list;
            }

            // The query is reused on every emission, so it is released only when the callable is collected.
            @Override
            public void finalize() {
                statement.release();
            }
        });
    }
}
