/*
 * Translates between PurchaseDataDbo objects and the thirteen columns of purchase_data on a
 * RoomDatabase. The constructor builds one adapter each for insert, delete and update. The write
 * methods wrap those adapters in a transaction that is marked successful only after the adapter
 * returns, so any thrown error rolls the whole call back. The read methods bind arguments into a
 * pooled query and map each cursor row field by field: SQL NULL becomes Java null, integers become
 * booleans, and text becomes PurchaseType, Status or Store through the three converters. The
 * cursor is closed and the query released in finally blocks.
 */
package com.brivirel.android.transaction.manager.db.model.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.android.billing.abstraction.data.Store;
import com.brivirel.android.transaction.manager.db.model.converter.BillingTypeConverter;
import com.brivirel.android.transaction.manager.db.model.converter.PurchaseTypeConverter;
import com.brivirel.android.transaction.manager.db.model.converter.StatusConverter;
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo;
import com.brivirel.android.transaction.manager.model.data.PurchaseType;
import com.brivirel.android.verification.data.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDataDaoImpl extends PurchaseDataDao {
  // Database that every adapter, transaction and query in this class is bound to.
  public final RoomDatabase __db;

  // The write binds and the read mappings both use the same converter instance. Text written by a
  // serialize method must therefore stay readable by the matching deserialize method for rows
  // already stored.
  public final PurchaseTypeConverter __purchaseTypeConverter = new PurchaseTypeConverter();

  public final StatusConverter __statusConverter = new StatusConverter();

  public final BillingTypeConverter __billingTypeConverter = new BillingTypeConverter();

  // Reuses one prepared INSERT and rebinds it for each entity passed in.
  public final EntityInsertionAdapter<PurchaseDataDbo> __insertionAdapterOfPurchaseDataDbo;

  // Deletes by primary key only, so the other fields of the passed entity play no part in which
  // row is removed.
  public final EntityDeletionOrUpdateAdapter<PurchaseDataDbo> __deletionAdapterOfPurchaseDataDbo;

  // Rewrites every column of the row whose id equals the entity's id.
  public final EntityDeletionOrUpdateAdapter<PurchaseDataDbo> __updateAdapterOfPurchaseDataDbo;

  public PurchaseDataDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseDataDbo = new EntityInsertionAdapter<PurchaseDataDbo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Thirteen columns take thirteen placeholders, and nullif turns an id of 0 into NULL. A
        // fresh entity with id 0 therefore does not insert the literal key 0, while an id such as
        // 7 is inserted as 7. OR ABORT makes a key or constraint clash throw instead of replacing
        // the row.
        return "INSERT OR ABORT INTO `purchase_data` (`id`,`product_id`,`type`,`purchase_token`,`order_id`,`bundle_id`,`developer_payload`,`exist_on_google`,`sdk_version`,`validation_status`,`is_active`,`billing_type`,`subscription_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PurchaseDataDbo entity) {
        // Placeholder indexes must match the column list order: 1 id, 2 product_id, 3 type, and so
        // on up to 13 subscription_id. A shift here would silently store values in the wrong
        // columns.
        statement.bindLong(1, entity.id);
        // Each nullable string is bound as SQL NULL when it is null rather than being passed to
        // bindString.
        if (entity.productId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.productId);
        }
        // The purchase type is stored as the converter's text. If the converter returns null, the
        // column gets SQL NULL.
        final String _tmp = __purchaseTypeConverter.serializePurchaseType(entity.type);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.purchaseToken == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.purchaseToken);
        }
        if (entity.orderId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.orderId);
        }
        if (entity.bundleId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.bundleId);
        }
        if (entity.developerPayload == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.developerPayload);
        }
        // Booleans are stored as integers: true binds 1 and false binds 0. The readers turn any
        // nonzero value back into true.
        final int _tmp_1 = entity.existOnGoogle ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        if (entity.sdkVersion == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.sdkVersion);
        }
        // This serialized status text is what getValid later compares against its two literal
        // strings.
        final String _tmp_2 = __statusConverter.serializeStatus(entity.validationStatus);
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        final int _tmp_3 = entity.isActive ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        // The billing type is serialized with the same converter that getByBillingType applies to
        // its argument, so stored and queried texts agree.
        final String _tmp_4 = __billingTypeConverter.serializeBillingType(entity.billingType);
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_4);
        }
        if (entity.subscriptionId == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.subscriptionId);
        }
      }
    };
    this.__deletionAdapterOfPurchaseDataDbo = new EntityDeletionOrUpdateAdapter<PurchaseDataDbo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id is bound. An entity whose id matches no row deletes nothing and raises no
        // error.
        return "DELETE FROM `purchase_data` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PurchaseDataDbo entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.__updateAdapterOfPurchaseDataDbo = new EntityDeletionOrUpdateAdapter<PurchaseDataDbo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There are fourteen placeholders: thirteen for the SET list and the last for WHERE id.
        // The entity's own id fills both slot 1 and slot 14, so the key of the updated row never
        // changes through this statement.
        return "UPDATE OR ABORT `purchase_data` SET `id` = ?,`product_id` = ?,`type` = ?,`purchase_token` = ?,`order_id` = ?,`bundle_id` = ?,`developer_payload` = ?,`exist_on_google` = ?,`sdk_version` = ?,`validation_status` = ?,`is_active` = ?,`billing_type` = ?,`subscription_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PurchaseDataDbo entity) {
        // The bind order for slots 1 to 13 mirrors the insert adapter and must follow the SET list
        // order.
        statement.bindLong(1, entity.id);
        if (entity.productId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.productId);
        }
        final String _tmp = __purchaseTypeConverter.serializePurchaseType(entity.type);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.purchaseToken == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.purchaseToken);
        }
        if (entity.orderId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.orderId);
        }
        if (entity.bundleId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.bundleId);
        }
        if (entity.developerPayload == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.developerPayload);
        }
        final int _tmp_1 = entity.existOnGoogle ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        if (entity.sdkVersion == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.sdkVersion);
        }
        final String _tmp_2 = __statusConverter.serializeStatus(entity.validationStatus);
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        final int _tmp_3 = entity.isActive ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final String _tmp_4 = __billingTypeConverter.serializeBillingType(entity.billingType);
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_4);
        }
        if (entity.subscriptionId == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.subscriptionId);
        }
        // Slot 14 is the WHERE id. An entity whose id matches no row updates nothing and raises no
        // error.
        statement.bindLong(14, entity.id);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String query = "DELETE FROM purchase_data WHERE product_id= ? OR purchase_token=?";
        return query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String query = "DELETE FROM purchase_data";
        return query;
      }
    };
  }

  // Runs the single delete in its own transaction. If the adapter throws, endTransaction rolls
  // back without committing.
  @Override
  public void delete(final PurchaseDataDbo data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPurchaseDataDbo.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PurchaseDataDbo data) {
    // Blocking write that the assertion rejects when called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR ABORT means a constraint clash throws here, skipping setTransactionSuccessful so the
      // change is rolled back.
      __updateAdapterOfPurchaseDataDbo.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every entity in the list is updated inside one transaction. If any update aborts, none of the
  // list's changes are kept. An empty list simply commits nothing.
  @Override
  public void updateAll(final List<PurchaseDataDbo> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPurchaseDataDbo.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list is inserted in one transaction. A clash on, say, the third entity throws and
  // rolls back the first two as well.
  @Override
  public void insertAll(final List<PurchaseDataDbo> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity goes through the same insert bind, so an id of 0 in any of them becomes NULL.
      __insertionAdapterOfPurchaseDataDbo.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PurchaseDataDbo getByProductId(final String productId) {
    // LIMIT 1 stops after the first match, though without ORDER BY the row chosen among duplicates
    // is not defined.
    final String _sql = "SELECT * FROM purchase_data WHERE product_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null product id is bound as NULL. Since product_id = NULL is never true in SQL, that call
    // finds no row and returns null.
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    // Blocking read that the assertion rejects when called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the mapping does
      // not depend on the table's column order. A missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_id");
      final int _cursorIndexOfDeveloperPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "developer_payload");
      final int _cursorIndexOfExistOnGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "exist_on_google");
      final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
      final int _cursorIndexOfValidationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_status");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_type");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
      final PurchaseDataDbo _result;
      // Only the first row is read. With no match, the method returns null rather than an entity.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpProductId;
        // isNull is checked first so that SQL NULL reaches the entity as Java null rather than
        // whatever getString would return.
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final PurchaseType _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // The converter receives the raw text, or null, and decides the resulting PurchaseType.
        _tmpType = __purchaseTypeConverter.deserializePurchaseType(_tmp);
        final String _tmpPurchaseToken;
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpBundleId;
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _tmpBundleId = null;
        } else {
          _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
        }
        final String _tmpDeveloperPayload;
        if (_cursor.isNull(_cursorIndexOfDeveloperPayload)) {
          _tmpDeveloperPayload = null;
        } else {
          _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
        }
        final boolean _tmpExistOnGoogle;
        final int _tmp_1;
        // A boolean column is read as an int, and any nonzero value counts as true: 1 gives true
        // and 0 gives false.
        _tmp_1 = _cursor.getInt(_cursorIndexOfExistOnGoogle);
        _tmpExistOnGoogle = _tmp_1 != 0;
        final String _tmpSdkVersion;
        if (_cursor.isNull(_cursorIndexOfSdkVersion)) {
          _tmpSdkVersion = null;
        } else {
          _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        }
        final Status _tmpValidationStatus;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfValidationStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfValidationStatus);
        }
        // The validation status is rebuilt by the same converter whose output getValid matches
        // against.
        _tmpValidationStatus = __statusConverter.deserializeStatus(_tmp_2);
        final boolean _tmpIsActive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp_3 != 0;
        final Store _tmpBillingType;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfBillingType);
        }
        // The billing type is read back through the converter that also serialized it on insert.
        _tmpBillingType = __billingTypeConverter.deserializeBillingType(_tmp_4);
        final String _tmpSubscriptionId;
        if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
          _tmpSubscriptionId = null;
        } else {
          _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
        }
        // Constructor arguments are positional and not matched by name, so the thirteen values
        // must stay in this order.
        _result = new PurchaseDataDbo(_tmpId,_tmpProductId,_tmpType,_tmpPurchaseToken,_tmpOrderId,_tmpBundleId,_tmpDeveloperPayload,_tmpExistOnGoogle,_tmpSdkVersion,_tmpValidationStatus,_tmpIsActive,_tmpBillingType,_tmpSubscriptionId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the pooled query released every
      // time.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PurchaseDataDbo> getAll() {
    // Reads every row with no filter or ordering, so list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM purchase_data";
    // The zero passed here is the number of bind arguments, since this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name once per call, not per row, and the same indexes serve every
      // loop pass.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_id");
      final int _cursorIndexOfDeveloperPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "developer_payload");
      final int _cursorIndexOfExistOnGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "exist_on_google");
      final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
      final int _cursorIndexOfValidationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_status");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_type");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
      // The list is pre-sized to the row count. An empty table gives an empty list, never null.
      final List<PurchaseDataDbo> _result = new ArrayList<PurchaseDataDbo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // ends after the last.
      while (_cursor.moveToNext()) {
        final PurchaseDataDbo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final PurchaseType _tmpType;
        final String _tmp;
        // A NULL type column hands null to the converter, exactly as in getByProductId.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = __purchaseTypeConverter.deserializePurchaseType(_tmp);
        final String _tmpPurchaseToken;
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpBundleId;
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _tmpBundleId = null;
        } else {
          _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
        }
        final String _tmpDeveloperPayload;
        if (_cursor.isNull(_cursorIndexOfDeveloperPayload)) {
          _tmpDeveloperPayload = null;
        } else {
          _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
        }
        final boolean _tmpExistOnGoogle;
        final int _tmp_1;
        // Any nonzero integer marks the purchase as existing on Google, and 0 marks it as not.
        _tmp_1 = _cursor.getInt(_cursorIndexOfExistOnGoogle);
        _tmpExistOnGoogle = _tmp_1 != 0;
        final String _tmpSdkVersion;
        if (_cursor.isNull(_cursorIndexOfSdkVersion)) {
          _tmpSdkVersion = null;
        } else {
          _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        }
        final Status _tmpValidationStatus;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfValidationStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfValidationStatus);
        }
        // The status comes back through the converter from the stored text, or from null if the
        // column is NULL.
        _tmpValidationStatus = __statusConverter.deserializeStatus(_tmp_2);
        final boolean _tmpIsActive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp_3 != 0;
        final Store _tmpBillingType;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfBillingType);
        }
        _tmpBillingType = __billingTypeConverter.deserializeBillingType(_tmp_4);
        final String _tmpSubscriptionId;
        if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
          _tmpSubscriptionId = null;
        } else {
          _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
        }
        // Each row becomes a new entity, appended in cursor order.
        _item = new PurchaseDataDbo(_tmpId,_tmpProductId,_tmpType,_tmpPurchaseToken,_tmpOrderId,_tmpBundleId,_tmpDeveloperPayload,_tmpExistOnGoogle,_tmpSdkVersion,_tmpValidationStatus,_tmpIsActive,_tmpBillingType,_tmpSubscriptionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor and releases the query even if a converter throws
      // partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PurchaseDataDbo> getByBillingType(final Store billingType) {
    // Matches rows on the serialized billing type text rather than on any other column.
    final String _sql = "SELECT * FROM purchase_data WHERE billing_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument goes through the serializer used on insert and update, so it matches stored
    // text. If it serializes to null, billing_type = NULL matches no row and the list comes back
    // empty.
    final String _tmp = __billingTypeConverter.serializeBillingType(billingType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The assertion runs after binding but before any database access, so a rejected call reads
    // nothing.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The by-name column lookup matches the other readers, and the row mapping below follows
      // getAll field for field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_id");
      final int _cursorIndexOfDeveloperPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "developer_payload");
      final int _cursorIndexOfExistOnGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "exist_on_google");
      final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
      final int _cursorIndexOfValidationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_status");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_type");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
      // Sized to the number of matching rows. With no match, an empty list is returned, never
      // null.
      final List<PurchaseDataDbo> _result = new ArrayList<PurchaseDataDbo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PurchaseDataDbo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final PurchaseType _tmpType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        // The temporaries are numbered one higher than in the other readers because _tmp already
        // holds the serialized argument.
        _tmpType = __purchaseTypeConverter.deserializePurchaseType(_tmp_1);
        final String _tmpPurchaseToken;
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpBundleId;
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _tmpBundleId = null;
        } else {
          _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
        }
        final String _tmpDeveloperPayload;
        if (_cursor.isNull(_cursorIndexOfDeveloperPayload)) {
          _tmpDeveloperPayload = null;
        } else {
          _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
        }
        final boolean _tmpExistOnGoogle;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfExistOnGoogle);
        _tmpExistOnGoogle = _tmp_2 != 0;
        final String _tmpSdkVersion;
        if (_cursor.isNull(_cursorIndexOfSdkVersion)) {
          _tmpSdkVersion = null;
        } else {
          _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        }
        final Status _tmpValidationStatus;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfValidationStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfValidationStatus);
        }
        _tmpValidationStatus = __statusConverter.deserializeStatus(_tmp_3);
        final boolean _tmpIsActive;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
        // is_active is decoded with the same nonzero-means-true rule as exist_on_google.
        _tmpIsActive = _tmp_4 != 0;
        final Store _tmpBillingType;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfBillingType);
        }
        // Each returned entity's billing type is whatever the converter reads from the stored
        // text.
        _tmpBillingType = __billingTypeConverter.deserializeBillingType(_tmp_5);
        final String _tmpSubscriptionId;
        if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
          _tmpSubscriptionId = null;
        } else {
          _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
        }
        // The argument order must match getAll and getByProductId so that every reader builds
        // entities the same way.
        _item = new PurchaseDataDbo(_tmpId,_tmpProductId,_tmpType,_tmpPurchaseToken,_tmpOrderId,_tmpBundleId,_tmpDeveloperPayload,_tmpExistOnGoogle,_tmpSdkVersion,_tmpValidationStatus,_tmpIsActive,_tmpBillingType,_tmpSubscriptionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs in finally, so an exception while mapping still frees the cursor and the
      // pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PurchaseDataDbo> getValid() {
    // The two status strings are fixed in the SQL and not run through StatusConverter, so rows are
    // found only if the converter stores statuses under exactly these texts. Rows with a NULL
    // status never match.
    final String _sql = "SELECT * FROM purchase_data WHERE validation_status == 'VALID' OR validation_status == 'CANNOT_VERIFY'";
    // There are no arguments to bind, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, the same way as in the other readers.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_id");
      final int _cursorIndexOfDeveloperPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "developer_payload");
      final int _cursorIndexOfExistOnGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "exist_on_google");
      final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
      final int _cursorIndexOfValidationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_status");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_type");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
      // Sized to the number of matching rows, and empty rather than null when no row qualifies.
      final List<PurchaseDataDbo> _result = new ArrayList<PurchaseDataDbo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PurchaseDataDbo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final PurchaseType _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = __purchaseTypeConverter.deserializePurchaseType(_tmp);
        final String _tmpPurchaseToken;
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpBundleId;
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _tmpBundleId = null;
        } else {
          _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
        }
        final String _tmpDeveloperPayload;
        if (_cursor.isNull(_cursorIndexOfDeveloperPayload)) {
          _tmpDeveloperPayload = null;
        } else {
          _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
        }
        final boolean _tmpExistOnGoogle;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfExistOnGoogle);
        _tmpExistOnGoogle = _tmp_1 != 0;
        final String _tmpSdkVersion;
        if (_cursor.isNull(_cursorIndexOfSdkVersion)) {
          _tmpSdkVersion = null;
        } else {
          _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        }
        final Status _tmpValidationStatus;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfValidationStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfValidationStatus);
        }
        // The status here is read back through the converter from one of the two matched texts.
        _tmpValidationStatus = __statusConverter.deserializeStatus(_tmp_2);
        final boolean _tmpIsActive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp_3 != 0;
        final Store _tmpBillingType;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfBillingType);
        }
        _tmpBillingType = __billingTypeConverter.deserializeBillingType(_tmp_4);
        final String _tmpSubscriptionId;
        if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
          _tmpSubscriptionId = null;
        } else {
          _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
        }
        // Built with the same positional argument order as every other reader in this class.
        _item = new PurchaseDataDbo(_tmpId,_tmpProductId,_tmpType,_tmpPurchaseToken,_tmpOrderId,_tmpBundleId,_tmpDeveloperPayload,_tmpExistOnGoogle,_tmpSdkVersion,_tmpValidationStatus,_tmpIsActive,_tmpBillingType,_tmpSubscriptionId);
        _result.add(_item);
      }
      // Rows come back in whatever order SQLite produces, since the query has no ORDER BY.
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty list: the three converters this class uses are created by its own field initializers.
    return Collections.emptyList();
  }
}
