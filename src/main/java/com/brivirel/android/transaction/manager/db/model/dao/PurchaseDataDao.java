/*
 * Room data access for the purchase_data table. It covers delete, single and batch updates, and
 * batch insert, all matched on the primary key. It also reads by product id, by billing type, all
 * rows, or only rows whose validation_status holds one of two fixed texts.
 */
package com.brivirel.android.transaction.manager.db.model.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.brivirel.android.billing.abstraction.data.Store;
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo;

import java.util.List;

@Dao
public abstract class PurchaseDataDao {

    @Delete
    public abstract void delete(PurchaseDataDbo data);

    @Update(onConflict = OnConflictStrategy.ABORT)
    public abstract void update(PurchaseDataDbo data);

    @Update(onConflict = OnConflictStrategy.ABORT)
    public abstract void updateAll(List<PurchaseDataDbo> datas);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    public abstract void insertAll(List<PurchaseDataDbo> datas);

    /**
     * Returns at most one row. With several rows for the same product id, which one comes back is
     * not defined.
     */
    @Query("SELECT * FROM purchase_data WHERE product_id = :productId LIMIT 1")
    public abstract PurchaseDataDbo getByProductId(String productId);

    @Query("SELECT * FROM purchase_data")
    public abstract List<PurchaseDataDbo> getAll();

    @Query("SELECT * FROM purchase_data WHERE billing_type=:billingType")
    public abstract List<PurchaseDataDbo> getByBillingType(Store billingType);

    /**
     * Compares the stored text directly, so it matches only if the status converter writes exactly
     * VALID or CANNOT_VERIFY.
     */
    @Query("SELECT * FROM purchase_data WHERE validation_status == 'VALID' OR validation_status == 'CANNOT_VERIFY'")
    public abstract List<PurchaseDataDbo> getValid();

}
