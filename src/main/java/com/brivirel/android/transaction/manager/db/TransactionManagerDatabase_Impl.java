/*
 * Room database implementation for the purchase_data and next_time_to_check tables.
 * createOpenHelper builds a version-3 RoomOpenHelper whose delegate creates, drops, validates and
 * opens the schema, and hands it to the configured factory. getPurchaseDataDao yields the
 * NextTimeToCheckDao and getPurchaseHistoryDao the PurchaseDataDao. Each getter lazily builds one
 * shared instance. clearAllTables empties both tables in one transaction, then checkpoints the log
 * and vacuums.
 */
package com.brivirel.android.transaction.manager.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.android.transaction.manager.db.model.dao.NextTimeToCheckDao;
import com.brivirel.android.transaction.manager.db.model.dao.NextTimeToCheckDaoImpl;
import com.brivirel.android.transaction.manager.db.model.dao.PurchaseDataDao;
import com.brivirel.android.transaction.manager.db.model.dao.PurchaseDataDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TransactionManagerDatabase_Impl extends TransactionManagerDatabase {
 public volatile PurchaseDataDao purchaseDataDao;
 public volatile NextTimeToCheckDao nextTimeToCheckDao;

 @Override
 public NextTimeToCheckDao getPurchaseDataDao() {
  NextTimeToCheckDao nextTimeToCheckDao;
  // The lock-free fast path reads the volatile field; the second check under the lock ensures
  // racing threads create only one instance.
  if (this.nextTimeToCheckDao != null) {
   return this.nextTimeToCheckDao;
  }
  synchronized (this) {
   if (this.nextTimeToCheckDao == null) {
    this.nextTimeToCheckDao = new NextTimeToCheckDaoImpl(this);
   }
   // The field is copied into a local while the lock is held so the method returns exactly the
   // instance it saw.
   nextTimeToCheckDao = this.nextTimeToCheckDao;
  }
  return nextTimeToCheckDao;
 }

 @Override
 public void clearAllTables() {
  // Throws if called on the main thread, since the deletes and VACUUM block.
  super.assertNotMainThread();
  SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
  try {
   super.beginTransaction();
   // Both deletes share one transaction, so the two tables are emptied together or not at all.
   db.execSQL("DELETE FROM `purchase_data`");
   db.execSQL("DELETE FROM `next_time_to_check`");
   super.setTransactionSuccessful();
  } finally {
   super.endTransaction();
   // A full checkpoint after the transaction ends writes the logged deletes into the main file.
   // The cursor is closed at once because only the side effect is needed.
   db.query("PRAGMA wal_checkpoint(FULL)").close();
   // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
   // still open.
   if (!db.inTransaction()) {
    db.execSQL("VACUUM");
   }
  }
 }

 @Override
 public InvalidationTracker createInvalidationTracker() {
  // No shadow tables or views are mapped; the two names are the tables watched for invalidation.
  return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "purchase_data", "next_time_to_check");
 }

 @Override
 public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
  // The delegate's version is 3, and the two trailing strings are the identity hashes Room checks
  // against room_master_table on open.
  RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
   @Override
   public void createAllTables(SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT NOT NULL, `type` TEXT NOT NULL, `purchase_token` TEXT, `order_id` TEXT, `bundle_id` TEXT, `developer_payload` TEXT, `exist_on_google` INTEGER NOT NULL, `sdk_version` TEXT, `validation_status` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `billing_type` TEXT NOT NULL, `subscription_id` TEXT)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `next_time_to_check` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `next_time_to_check` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // Row 42 stores the identity hash that Room compares on later opens to detect a schema change.
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e9bced301116c305b95538d596fba7aa')");
   }

   @Override
   public void dropAllTables(SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS `purchase_data`");
    db.execSQL("DROP TABLE IF EXISTS `next_time_to_check`");
    // After a destructive drop, each registered callback hears onDestructiveMigration with the
    // same database.
    if (TransactionManagerDatabase_Impl.this.mCallbacks != null) {
     int size = TransactionManagerDatabase_Impl.this.mCallbacks.size();
     for (int i = 0; i < size; i++) {
      TransactionManagerDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
     }
    }
   }

   @Override
   public void onCreate(SupportSQLiteDatabase db) {
    if (TransactionManagerDatabase_Impl.this.mCallbacks != null) {
     int size = TransactionManagerDatabase_Impl.this.mCallbacks.size();
     for (int i = 0; i < size; i++) {
      TransactionManagerDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
     }
    }
   }

   @Override
   public void onOpen(SupportSQLiteDatabase db) {
    // The database is stored and the invalidation tracker set up before user callbacks run, so
    // callbacks see a ready instance.
    TransactionManagerDatabase_Impl.this.mDatabase = db;
    TransactionManagerDatabase_Impl.this.internalInitInvalidationTracker(db);
    if (TransactionManagerDatabase_Impl.this.mCallbacks != null) {
     int size = TransactionManagerDatabase_Impl.this.mCallbacks.size();
     for (int i = 0; i < size; i++) {
      TransactionManagerDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
     }
    }
   }

   @Override
   public void onPreMigrate(SupportSQLiteDatabase db) {
   }

   @Override
   public void onPostMigrate(SupportSQLiteDatabase db) {
    // After migration Room removes any leftover full-text-search sync triggers.
    DBUtil.dropFtsSyncTriggers(db);
   }

   @Override
   public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
    // Each expected column gives name, type, not-null flag, primary-key position (1 for id, 0
    // otherwise), default value, and source. The whole TableInfo must equal what is read from
    // disk. Any change to the CREATE statement above needs the same change here, or opening fails
    // with the expected and found text.
    HashMap hashMap = new HashMap(13);
    hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    hashMap.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, 1));
    hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
    hashMap.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", false, 0, null, 1));
    hashMap.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, 1));
    hashMap.put("bundle_id", new TableInfo.Column("bundle_id", "TEXT", false, 0, null, 1));
    hashMap.put("developer_payload", new TableInfo.Column("developer_payload", "TEXT", false, 0, null, 1));
    hashMap.put("exist_on_google", new TableInfo.Column("exist_on_google", "INTEGER", true, 0, null, 1));
    hashMap.put("sdk_version", new TableInfo.Column("sdk_version", "TEXT", false, 0, null, 1));
    hashMap.put("validation_status", new TableInfo.Column("validation_status", "TEXT", true, 0, null, 1));
    hashMap.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, 1));
    hashMap.put("billing_type", new TableInfo.Column("billing_type", "TEXT", true, 0, null, 1));
    hashMap.put("subscription_id", new TableInfo.Column("subscription_id", "TEXT", false, 0, null, 1));
    TableInfo purchaseDataInfo = new TableInfo("purchase_data", hashMap, new HashSet(0), new HashSet(0));
    TableInfo purchaseDataExisting = TableInfo.read(db, "purchase_data");
    if (!purchaseDataInfo.equals(purchaseDataExisting)) {
     return new RoomOpenHelper.ValidationResult(false, "purchase_data(com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo).\n Expected:\n" + purchaseDataInfo + "\n Found:\n" + purchaseDataExisting);
    }
    // The same check runs for next_time_to_check, but only after purchase_data has passed.
    HashMap hashMap2 = new HashMap(2);
    hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    hashMap2.put("next_time_to_check", new TableInfo.Column("next_time_to_check", "INTEGER", true, 0, null, 1));
    TableInfo nextTimeToCheckInfo = new TableInfo("next_time_to_check", hashMap2, new HashSet(0), new HashSet(0));
    TableInfo nextTimeToCheckExisting = TableInfo.read(db, "next_time_to_check");
    if (!nextTimeToCheckInfo.equals(nextTimeToCheckExisting)) {
     return new RoomOpenHelper.ValidationResult(false, "next_time_to_check(com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo).\n Expected:\n" + nextTimeToCheckInfo + "\n Found:\n" + nextTimeToCheckExisting);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
   }
  }, "e9bced301116c305b95538d596fba7aa", "cc0dc85f947c6c5e8ec09b47a6263f33");
  // The Room helper becomes the SQLite helper's callback, so create, upgrade and open go through
  // the delegate above under the configured database name.
  SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
  builder.name(configuration.name);
  builder.callback(openHelper);
  return configuration.sqliteOpenHelperFactory.create(builder.build());
 }

 @Override
 public PurchaseDataDao getPurchaseHistoryDao() {
  PurchaseDataDao purchaseDataDao;
  // Same double-checked lazy creation as the other DAO getter, guarded by the same lock.
  if (this.purchaseDataDao != null) {
   return this.purchaseDataDao;
  }
  synchronized (this) {
   if (this.purchaseDataDao == null) {
    this.purchaseDataDao = new PurchaseDataDaoImpl(this);
   }
   purchaseDataDao = this.purchaseDataDao;
  }
  return purchaseDataDao;
 }

 @Override
 public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
  // Maps each DAO interface to the converter classes its implementation reports needing.
  HashMap hashMap = new HashMap();
  hashMap.put(PurchaseDataDao.class, PurchaseDataDaoImpl.getRequiredConverters());
  hashMap.put(NextTimeToCheckDao.class, NextTimeToCheckDaoImpl.getRequiredConverters());
  return hashMap;
 }
}
