/*
 * Maps ContentTypeText entities to and from their table row for each ContentTypeTextDao call,
 * against the database passed to the constructor. Insert and update share one column order, from
 * id through textEffectId. The update then binds the id a twelfth time for its WHERE clause.
 * findById reads the same columns back by name. Enum fields pass through the string mapping
 * methods at the bottom, and the style list passes through the single TextStylesConverter
 * instance, in both directions. A change to either side therefore has to be mirrored on the other.
 * Each public method runs in its own transaction via CoroutinesRoom.execute and resumes the caller
 * with the result.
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

import com.brivirel.logomaker.androidApp.storage.data.converter.TextStylesConverter;
import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeText;
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeEffectType;
import com.brivirel.logomaker.androidApp.storage.data.entity.TextAlignment2;
import com.brivirel.logomaker.androidApp.storage.data.entity.TextStyles;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the ContentTypeText table; enum columns are stored as their names and the style
 * list through TextStylesConverter.
 */
public final class ContentTypeTextDao_Impl implements ContentTypeTextDao {
   /**
    * Created once per DAO and shared by the insert and update adapters and by findById.
    */
   public final TextStylesConverter textStylesConverter;
   /**
    * Target of every adapter and query here, and owner of the transaction that each method opens.
    */
   public final RoomDatabase __db;
   /**
    * Used by insert only. It binds all eleven columns in the order of its INSERT text.
    */
   public final EntityInsertionAdapter<ContentTypeText> __insertionAdapterOfContentTypeText2;
   /**
    * Used by update only. It binds twelve parameters, the last being the id for the WHERE clause.
    */
   public final EntityDeletionOrUpdateAdapter<ContentTypeText> __updateAdapterOfContentTypeText2;
   /**
    * Used by deleteById only, and binds nothing but the id.
    */
   public final SharedSQLiteStatement __deleteAdapterOfTextContentTypeDaoImpl;

   /**
    * Sets up the converter and the three write objects from one database. The adapters read
    * textStylesConverter each time they bind, so a single instance serves every call.
    */
   public ContentTypeTextDao_Impl(RoomDatabase __db) {
      this.textStylesConverter = new TextStylesConverter();
      this.__db = __db;
      // Its createQuery lists eleven columns, and bind below must fill placeholders 1 to 11 in
      // exactly that order.
      this.__insertionAdapterOfContentTypeText2 = new EntityInsertionAdapter<ContentTypeText>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR ABORT INTO `ContentTypeText` (`id`,`text`,`fontSize`,`fontName`,`letterSpacing`,`lineSpacing`,`colorHex`,`alignment`,`textStyles`,`textEffectType`,`textEffectId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ContentTypeText entity) {
            // An id of 0 becomes NULL through nullif in the INSERT text, which lets SQLite choose
            // the id that insert then returns.
            statement.bindLong(1, entity.getId());
            // Each nullable field follows the same pattern: null binds SQL NULL, and any other
            // value binds its text or number.
            if (entity.getText() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getText());
            }

            // fontSize is a primitive float and is always bound, unlike the nullable spacing
            // fields.
            statement.bindDouble(3, (double)entity.getFontSize());
            if (entity.getFontName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getFontName());
            }

            // Example: a letterSpacing of 1.5f binds 1.5 as a double, while a null letterSpacing
            // binds NULL and reads back as null in findById.
            if (entity.getLetterSpacing() == null) {
               statement.bindNull(5);
            } else {
               statement.bindDouble(5, (double)entity.getLetterSpacing());
            }

            if (entity.getLineSpacing() == null) {
               statement.bindNull(6);
            } else {
               statement.bindDouble(6, (double)entity.getLineSpacing());
            }

            if (entity.getColorHex() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getColorHex());
            }

            if (entity.getAlignment() == null) {
               statement.bindNull(8);
            } else {
               // Stored as the enum name, so renaming a TextAlignment2 constant breaks reading
               // existing rows.
               statement.bindString(8, toAlignmentString(entity.getAlignment()));
            }

            // The converter result is checked for null rather than the input list, so whatever
            // null handling the converter has decides between NULL and a string.
            String _tmp = textStylesConverter.serialize(entity.getTextStyles());
            if (_tmp == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, _tmp);
            }

            if (entity.getTextEffectType() == null) {
               statement.bindNull(10);
            } else {
               // Stored by name; toEffectType must accept exactly the strings written here.
               statement.bindString(10, toEffectTypeString(entity.getTextEffectType()));
            }

            // textEffectId is a primitive long and is always written, even when textEffectType is
            // NULL.
            statement.bindLong(11, entity.getTextEffectId());
         }
      };
      // Covers the same columns as the insert adapter but uses twelve placeholders. Its bind
      // repeats every null check from insert.
      this.__updateAdapterOfContentTypeText2 = new EntityDeletionOrUpdateAdapter<ContentTypeText>(__db) {
         @Override
         public String createQuery() {
            // Binding must mirror the insert adapter for parameters 1 to 11 and add the id again
            // as parameter 12 for the WHERE clause.
            return "UPDATE OR ABORT `ContentTypeText` SET `id` = ?,`text` = ?,`fontSize` = ?,`fontName` = ?,`letterSpacing` = ?,`lineSpacing` = ?,`colorHex` = ?,`alignment` = ?,`textStyles` = ?,`textEffectType` = ?,`textEffectId` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ContentTypeText entity) {
            statement.bindLong(1, entity.getId());
            if (entity.getText() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getText());
            }

            statement.bindDouble(3, (double)entity.getFontSize());
            if (entity.getFontName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getFontName());
            }

            if (entity.getLetterSpacing() == null) {
               statement.bindNull(5);
            } else {
               statement.bindDouble(5, (double)entity.getLetterSpacing());
            }

            if (entity.getLineSpacing() == null) {
               statement.bindNull(6);
            } else {
               statement.bindDouble(6, (double)entity.getLineSpacing());
            }

            if (entity.getColorHex() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getColorHex());
            }

            if (entity.getAlignment() == null) {
               statement.bindNull(8);
            } else {
               // Uses the same name mapping as insert, so an update writes strings that
               // toAlignment can read back.
               statement.bindString(8, toAlignmentString(entity.getAlignment()));
            }

            // The list is serialized afresh on each update, and the stored string is replaced
            // whole rather than merged with the old list.
            String _tmp = textStylesConverter.serialize(entity.getTextStyles());
            if (_tmp == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, _tmp);
            }

            if (entity.getTextEffectType() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, toEffectTypeString(entity.getTextEffectType()));
            }

            statement.bindLong(11, entity.getTextEffectId());
            // Must equal parameter 1 so the row keeps its id.
            statement.bindLong(12, entity.getId());
         }
      };
      // The shared DELETE statement, whose only placeholder is the id.
      this.__deleteAdapterOfTextContentTypeDaoImpl = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM ContentTypeText WHERE id = ?";
         }
      };
   }

   /**
    * Returns an empty list. The TextStylesConverter used here is created directly in the
    * constructor rather than supplied from outside.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Reads one row by id inside a transaction and builds a ContentTypeText from it, or resumes
    * with null when no row matches.
    */
   @Override
   public Object findById(long contentTextId, Continuation<? super ContentTypeText> $completion) {
      // Pooled query, released together with the cursor in the finally block.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ContentTypeText WHERE id = ?", 1);
      // Bound before execute runs the Callable, so the query is ready once the transaction opens.
      _statement.bindLong(1, contentTextId);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, true, _cancellationSignal, new Callable<ContentTypeText>() {
         @Override
         public ContentTypeText call() {
            ContentTypeTextDao_Impl.this.__db.beginTransaction();

            try {
               // Uncopied cursor, which is fully read and closed before endTransaction below.
               Cursor _cursor = DBUtil.query(ContentTypeTextDao_Impl.this.__db, _statement, false, (CancellationSignal)null);

               try {
                  // All eleven indexes are looked up by name first. If any column is missing, the
                  // call throws before a row is read.
                  int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                  int _cursorIndexOfFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fontSize");
                  int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "fontName");
                  int _cursorIndexOfLetterSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "letterSpacing");
                  int _cursorIndexOfLineSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "lineSpacing");
                  int _cursorIndexOfColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "colorHex");
                  int _cursorIndexOfAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "alignment");
                  int _cursorIndexOfTextStyles = CursorUtil.getColumnIndexOrThrow(_cursor, "textStyles");
                  int _cursorIndexOfTextEffectType = CursorUtil.getColumnIndexOrThrow(_cursor, "textEffectType");
                  int _cursorIndexOfTextEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "textEffectId");
                  // Stays null when no row matches the id.
                  ContentTypeText _result = null;
                  // Only the first row is mapped.
                  if (_cursor.moveToFirst()) {
                     long _tmpId = _cursor.getLong(_cursorIndexOfId);
                     String _tmpText;
                     if (_cursor.isNull(_cursorIndexOfText)) {
                        _tmpText = null;
                     } else {
                        _tmpText = _cursor.getString(_cursorIndexOfText);
                     }

                     // Read without an isNull check, matching the non-null float that bind writes
                     // every time.
                     float _tmpFontSize = _cursor.getFloat(_cursorIndexOfFontSize);
                     String _tmpFontName;
                     if (_cursor.isNull(_cursorIndexOfFontName)) {
                        _tmpFontName = null;
                     } else {
                        _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
                     }

                     // A boxed Float lets a NULL column stay null instead of becoming a number.
                     Float _tmpLetterSpacing;
                     if (_cursor.isNull(_cursorIndexOfLetterSpacing)) {
                        _tmpLetterSpacing = null;
                     } else {
                        _tmpLetterSpacing = _cursor.getFloat(_cursorIndexOfLetterSpacing);
                     }

                     Float _tmpLineSpacing;
                     if (_cursor.isNull(_cursorIndexOfLineSpacing)) {
                        _tmpLineSpacing = null;
                     } else {
                        _tmpLineSpacing = _cursor.getFloat(_cursorIndexOfLineSpacing);
                     }

                     String _tmpColorHex;
                     if (_cursor.isNull(_cursorIndexOfColorHex)) {
                        _tmpColorHex = null;
                     } else {
                        _tmpColorHex = _cursor.getString(_cursorIndexOfColorHex);
                     }

                     // Not guarded by isNull; toAlignment returns null for a null string, and an
                     // unknown stored name throws IllegalArgumentException and rolls the read
                     // back.
                     TextAlignment2 _tmpAlignment = ContentTypeTextDao_Impl.this.toAlignment(_cursor.getString(_cursorIndexOfAlignment));
                     String _tmp;
                     if (_cursor.isNull(_cursorIndexOfTextStyles)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getString(_cursorIndexOfTextStyles);
                     }

                     // The raw column value, possibly null, is passed to the converter, which
                     // decides what an absent style list becomes.
                     List<TextStyles> _tmpTextStyles = ContentTypeTextDao_Impl.this.textStylesConverter.deserialize(_tmp);
                     // Same rule as alignment: NULL gives null, an unrecognised name throws.
                     ShapeEffectType _tmpTextEffectType = ContentTypeTextDao_Impl.this.toEffectType(_cursor.getString(_cursorIndexOfTextEffectType));
                     // Read directly as a long, since both bind methods write a value for it in
                     // every row.
                     long _tmpTextEffectId = _cursor.getLong(_cursorIndexOfTextEffectId);
                     // The arguments follow the column order: id, text, fontSize, fontName,
                     // letterSpacing, lineSpacing, colorHex, alignment, textStyles,
                     // textEffectType, textEffectId.
                     _result = new ContentTypeText(_tmpId, _tmpText, _tmpFontSize, _tmpFontName, _tmpLetterSpacing, _tmpLineSpacing, _tmpColorHex, _tmpAlignment, _tmpTextStyles, _tmpTextEffectType, _tmpTextEffectId);
                  }

                  // Reached only after the mapping succeeded. An exception from the converter or
                  // an enum lookup skips this line, so the transaction is rolled back.
                  ContentTypeTextDao_Impl.this.__db.setTransactionSuccessful();
                  return _result;
               } finally {
                  _cursor.close();
                  // Released after close, even when the mapping throws, so the pooled query goes
                  // back every time.
                  _statement.release();
               }
            } finally {
               ContentTypeTextDao_Impl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Deletes by id in its own transaction using the shared statement, with no cancellation signal.
    */
   @Override
   public Object deleteById(final long contentTextId, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // Bound before the transaction and released after it ends, keeping the shared
            // statement exclusive to this call.
            SupportSQLiteStatement _stmt = ContentTypeTextDao_Impl.this.__deleteAdapterOfTextContentTypeDaoImpl.acquire();
            _stmt.bindLong(1, contentTextId);
            ContentTypeTextDao_Impl.this.__db.beginTransaction();

            try {
               // Runs the DELETE; a missing id deletes nothing and is not an error.
               _stmt.executeUpdateDelete();
               ContentTypeTextDao_Impl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ContentTypeTextDao_Impl.this.__db.endTransaction();
               // Returning the statement in the finally frees it for the next deleteById, even if
               // the delete throws.
               ContentTypeTextDao_Impl.this.__deleteAdapterOfTextContentTypeDaoImpl.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Inserts in its own transaction and resumes with the row id.
    */
   @Override
   public Object insert(final ContentTypeText contentText, Continuation<? super Long> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
         @Override
         public Long call() {
            ContentTypeTextDao_Impl.this.__db.beginTransaction();

            try {
               // Returns the rowid, the generated one when the entity id was 0.
               long _result = ContentTypeTextDao_Impl.this.__insertionAdapterOfContentTypeText2.insertAndReturnId(contentText);
               // Skipped when the insert aborts, for example on a clash with an existing non-zero
               // id. endTransaction then rolls back, and the exception reaches the caller.
               ContentTypeTextDao_Impl.this.__db.setTransactionSuccessful();
               return _result;
            } finally {
               ContentTypeTextDao_Impl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Rewrites every column of the row whose id matches, in its own transaction.
    */
   @Override
   public Object update(final ContentTypeText contentText, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            ContentTypeTextDao_Impl.this.__db.beginTransaction();

            try {
               // Aborts on a constraint violation; no matching id changes nothing.
               ContentTypeTextDao_Impl.this.__updateAdapterOfContentTypeText2.handle(contentText);
               ContentTypeTextDao_Impl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ContentTypeTextDao_Impl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Must stay the exact inverse of toAlignment; the stored strings are the enum constant names.
    */
   public final String toAlignmentString(TextAlignment2 enumValue) {
      // Returns null for null, although insert and update already check for null before calling.
      if (enumValue == null) {
         return null;
      }
      // Example: TextAlignment2.CENTER gives "CENTER", which toAlignment turns back into CENTER.
      switch (enumValue) {
      case LEFT:
         return "LEFT";
      case CENTER:
         return "CENTER";
      case RIGHT:
         return "RIGHT";
      default:
         // Reached only if TextAlignment2 gains a constant not listed here.
         throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + enumValue);
      }
   }

   /**
    * Matching is case-sensitive, so "left" is rejected.
    */
   public final TextAlignment2 toAlignment(String value) {
      if (value == null) {
         return null;
      } else {
         // Any string other than these three exact names throws IllegalArgumentException, and
         // findById lets that propagate.
         switch(value) {
         case "CENTER":
            return TextAlignment2.CENTER;
         case "LEFT":
            return TextAlignment2.LEFT;
         case "RIGHT":
            return TextAlignment2.RIGHT;
         default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
         }
      }
   }

   /**
    * Must stay the exact inverse of toEffectType; new ShapeEffectType constants need a case in
    * both.
    */
   public final String toEffectTypeString(ShapeEffectType enumValue) {
      // Null maps to null; insert and update each check for null before calling.
      if (enumValue == null) {
         return null;
      }
      // Each constant maps to its own name, for example Shadow to "Shadow", and that text is
      // stored in the textEffectType column.
      switch (enumValue) {
      case None:
         return "None";
      case Stroke:
         return "Stroke";
      case Shadow:
         return "Shadow";
      case Glow:
         return "Glow";
      case Outline:
         return "Outline";
      default:
         // Reached only if ShapeEffectType gains a constant with no case here. The insert or
         // update then fails during binding, before its statement runs.
         throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + enumValue);
      }
   }

   /**
    * Case-sensitive match on the names written by toEffectTypeString.
    */
   public final ShapeEffectType toEffectType(String value) {
      // A NULL textEffectType column yields null here.
      if (value == null) {
         return null;
      } else {
         // The cases are in a different order from toEffectTypeString, but they cover the same
         // five names.
         switch(value) {
         case "Glow":
            return ShapeEffectType.Glow;
         case "None":
            return ShapeEffectType.None;
         case "Outline":
            return ShapeEffectType.Outline;
         case "Shadow":
            return ShapeEffectType.Shadow;
         case "Stroke":
            return ShapeEffectType.Stroke;
         default:
            // Thrown for any stored value outside the five names. findById does not catch it, so
            // the read fails.
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
         }
      }
   }
}
