package com.brivirel.android.houston;

import org.json.JSONObject;

/**
 * Converts a JSON root object into the typed config value.
 */
public interface JsonParser<T> {
  T parse(JSONObject root);
}
