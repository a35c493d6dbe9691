package com.brivirel.android.houston.targeting.expression;

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage;

import org.json.JSONObject;

/**
 * Factory for expression creation. Knows the format of JSON and how to parse received expression
 */
public interface ExpressionFactory {
    /**
     * Create expression for passed json object.
     * @param expression object with expression data
     * @return new expression
     */
    Expression create(JSONObject expression, DiskHoustonStorage storage);
}
