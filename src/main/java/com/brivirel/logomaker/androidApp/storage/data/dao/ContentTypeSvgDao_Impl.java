/*
 * Carries out each ContentTypeSvgDao call against the RoomDatabase given to the constructor. The
 * constructor builds three reusable write objects up front: an insertion adapter, an update
 * adapter and a shared delete statement. Each of them binds the entity's id and svgFilePath in a
 * fixed order. Every public method wraps its work in a Callable handed to CoroutinesRoom.execute,
 * which suspends the caller. Inside the Callable, the SQL is bracketed by beginTransaction,
 * setTransactionSuccessful and endTransaction. Reads acquire a pooled RoomSQLiteQuery per call and
 * release it once the cursor is closed, while writes reuse the objects built in the constructor.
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

import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeSVG;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the ContentTypeSVG table, exposed through the EffectDao interface; every call runs
 * as a suspending write-capable transaction.
 */
public final class ContentTypeSvgDao_Impl implements ContentTypeSvgDao {
   /**
    * Every adapter and query in this class runs against this database, and each method begins and
    * ends its transaction on it.
    */
   public final RoomDatabase __db;
   /**
    * Used by insert only. Its createQuery text and its bind method must agree parameter by
    * parameter.
    */
   public final EntityInsertionAdapter<ContentTypeSVG> __insertionAdapterOfContentTypeSvg;
   /**
    * Used by update only. Its handle call binds one entity through bind and runs the UPDATE text.
    */
   public final EntityDeletionOrUpdateAdapter<ContentTypeSVG> __updateAdapterOfContentTypeSvg;
   /**
    * Used by deleteById only. It binds a bare id rather than an entity.
    */
   public final SharedSQLiteStatement __deleteAdapterOfSvgContentTypeDaoImpl;

   /**
    * Each write object is tied to the same __db passed here, so reads and writes in this class
    * reach one database.
    */
   public ContentTypeSvgDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfContentTypeSvg = new EntityInsertionAdapter<ContentTypeSVG>(__db) {
         @Override
         public String createQuery() {
            // Passing nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid;
            // any non-zero id is stored as given and aborts on a clash.
            return "INSERT OR ABORT INTO `ContentTypeSVG` (`id`,`svgFilePath`) VALUES (nullif(?, 0),?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ContentTypeSVG entity) {
            // Parameter order must match the column list in the INSERT text: 1 is id, 2 is
            // svgFilePath.
            statement.bindLong(1, entity.getId());
            // A null path goes in as SQL NULL, which findById and findSvgFilePath read back as
            // null.
            if (entity.getSvgFilePath() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getSvgFilePath());
            }

         }
      };
      // Built once and reused by every update call.
      this.__updateAdapterOfContentTypeSvg = new EntityDeletionOrUpdateAdapter<ContentTypeSVG>(__db) {
         @Override
         public String createQuery() {
            // The id is both set and matched, so an update never moves a row to another id; a
            // missing id simply changes zero rows.
            return "UPDATE OR ABORT `ContentTypeSVG` SET `id` = ?,`svgFilePath` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ContentTypeSVG entity) {
            statement.bindLong(1, entity.getId());
            // Example: an entity with id 7 and a null path binds (7, NULL, 7), which clears the
            // stored path rather than leaving the old one in place.
            if (entity.getSvgFilePath() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getSvgFilePath());
            }

            // Parameter 3 feeds the WHERE clause and must be the same id as parameter 1.
            statement.bindLong(3, entity.getId());
         }
      };
      // One compiled statement is shared across calls; acquire and release must stay paired so it
      // can be reused.
      this.__deleteAdapterOfSvgContentTypeDaoImpl = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The single placeholder is bound by deleteById before each run.
            return "DELETE FROM ContentTypeSVG WHERE id = ?";
         }
      };
   }

   /**
    * No type converters are needed because the entity holds only a long and a nullable string.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Suspends until the Callable below finishes, then resumes with its result: the mapped row, or
    * null.
    */
   @Override
   public Object findById(long contentId, Continuation<? super ContentTypeSVG> $completion) {
      // The acquired query is pooled, so it is released in the finally block below once the cursor
      // is closed.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ContentTypeSVG WHERE id = ?", 1);
      // Binding happens before execute is called, so the Callable only reads an already bound
      // query.
      _statement.bindLong(1, contentId);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // The second argument marks this as running in a transaction; the cancellation signal lets
      // coroutine cancellation stop the query.
      return CoroutinesRoom.execute(this.__db, true, _cancellationSignal, new Callable<ContentTypeSVG>() {
         @Override
         public ContentTypeSVG call() {
            ContentTypeSvgDao_Impl.this.__db.beginTransaction();

            try {
               // The third argument asks for no copied cursor. That works because the cursor is
               // fully read and closed here, before endTransaction runs.
               Cursor _cursor = DBUtil.query(ContentTypeSvgDao_Impl.this.__db, _statement, false, (CancellationSignal)null);

               try {
                  // Column positions are looked up by name, so the column order of SELECT * does
                  // not matter. A missing column throws before any row is read.
                  int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  int _cursorIndexOfSvgFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "svgFilePath");
                  // Stays null when no row has the id, so callers get null rather than an
                  // exception.
                  ContentTypeSVG _result = null;
                  // Only the first row is read; any further rows carrying the same id would be
                  // ignored.
                  if (_cursor.moveToFirst()) {
                     long _tmpId = _cursor.getLong(_cursorIndexOfId);
                     String _tmpSvgFilePath;
                     if (_cursor.isNull(_cursorIndexOfSvgFilePath)) {
                        _tmpSvgFilePath = null;
                     } else {
                        _tmpSvgFilePath = _cursor.getString(_cursorIndexOfSvgFilePath);
                     }

                     // The constructor takes id and then path, the same order as the columns in
                     // the INSERT text.
                     _result = new ContentTypeSVG(_tmpId, _tmpSvgFilePath);
                  }

                  // Marked successful before returning so endTransaction commits instead of
                  // rolling back.
                  ContentTypeSvgDao_Impl.this.__db.setTransactionSuccessful();
                  return _result;
               } finally {
                  // The cursor is closed before the pooled query is released. Both steps run even
                  // if the mapping throws.
                  _cursor.close();
                  _statement.release();
               }
            } finally {
               // Runs last, after the inner finally has closed the cursor. If
               // setTransactionSuccessful was not reached, this rolls the transaction back.
               ContentTypeSvgDao_Impl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Fetches only the path column for one id. It follows the same acquire, transaction and release
    * steps as findById.
    */
   @Override
   public Object findSvgFilePath(long contentId, Continuation<? super String> $completion) {
      // Selects a single column, which is why the cursor below reads index 0 rather than looking
      // up a name.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT svgFilePath FROM ContentTypeSVG WHERE id = ?", 1);
      _statement.bindLong(1, contentId);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, true, _cancellationSignal, new Callable<String>() {
         @Override
         public String call() {
            ContentTypeSvgDao_Impl.this.__db.beginTransaction();

            try {
               Cursor _cursor = DBUtil.query(ContentTypeSvgDao_Impl.this.__db, _statement, false, (CancellationSignal)null);

               try {
                  String _result = null;
                  if (_cursor.moveToFirst()) {
                     // A stored NULL path and a missing row both yield null; callers cannot tell
                     // them apart.
                     if (!_cursor.isNull(0)) {
                        _result = _cursor.getString(0);
                     }
                  }

                  ContentTypeSvgDao_Impl.this.__db.setTransactionSuccessful();
                  return _result;
               } finally {
                  _cursor.close();
                  // Released after close, as in findById, because a released query may be handed
                  // out again by the pool.
                  _statement.release();
               }
            } finally {
               ContentTypeSvgDao_Impl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Unlike the reads, this passes no cancellation signal. The insert runs in its own transaction
    * and resumes the caller with the row id.
    */
   @Override
   public Object insert(final ContentTypeSVG contentTypeSvg, Continuation<? super Long> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
         @Override
         public Long call() {
            ContentTypeSvgDao_Impl.this.__db.beginTransaction();

            try {
               // Returns the new rowid; with an id of 0 this is the generated one.
               long _result = ContentTypeSvgDao_Impl.this.__insertionAdapterOfContentTypeSvg.insertAndReturnId(contentTypeSvg);
               // Reached only if the insert did not throw. An aborted insert, such as one with a
               // clashing non-zero id, skips this line, and endTransaction then rolls back.
               ContentTypeSvgDao_Impl.this.__db.setTransactionSuccessful();
               return _result;
            } finally {
               ContentTypeSvgDao_Impl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Resumes with Unit once the row, if there is one, has been rewritten in its own transaction.
    */
   @Override
   public Object update(final ContentTypeSVG contentType, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            ContentTypeSvgDao_Impl.this.__db.beginTransaction();

            try {
               // Aborts the transaction on a constraint failure; an unknown id is not an error.
               ContentTypeSvgDao_Impl.this.__updateAdapterOfContentTypeSvg.handle(contentType);
               ContentTypeSvgDao_Impl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ContentTypeSvgDao_Impl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Uses the shared statement instead of a pooled query and binds only the id.
    */
   @Override
   public Object deleteById(final long contentId, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // The statement is bound before the transaction starts and released only after it
            // ends, so it is never returned while still in use.
            SupportSQLiteStatement _stmt = ContentTypeSvgDao_Impl.this.__deleteAdapterOfSvgContentTypeDaoImpl.acquire();
            _stmt.bindLong(1, contentId);
            ContentTypeSvgDao_Impl.this.__db.beginTransaction();

            try {
               // Deleting an id that does not exist changes no rows and raises nothing.
               _stmt.executeUpdateDelete();
               ContentTypeSvgDao_Impl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ContentTypeSvgDao_Impl.this.__db.endTransaction();
               // Sits in the same finally as endTransaction, so the statement is returned even
               // when the delete throws.
               ContentTypeSvgDao_Impl.this.__deleteAdapterOfSvgContentTypeDaoImpl.release(_stmt);
            }
         }
      }, $completion);
   }
}
