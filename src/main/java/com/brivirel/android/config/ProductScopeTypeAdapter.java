/*
 * Converts PurchaseMode to and from three JSON strings through two static maps, the same way
 * PlanTypeAdapter handles PlanType. StagFactory returns this adapter for PurchaseMode.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class ProductScopeTypeAdapter extends TypeAdapter<PurchaseMode> {

  public ProductScopeTypeAdapter(Gson gson) {
  }

  @Override
  public PurchaseMode read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    final String value = in.nextString();
    // An unknown string such as "all" yields null; an object or array token makes nextString
    // throw.
    return NAME_TO_SCOPE.get(value);
  }

  @Override
  public void write(JsonWriter out, PurchaseMode o) throws IOException {
    final String value = o == null ? null : SCOPE_TO_NAME.get(o);
    out.value(value);
  }

  /**
   * Both maps must hold the same three pairs, each the inverse of the other, or write output would
   * not read back to the same constant.
   */
  public static final HashMap<String, PurchaseMode> NAME_TO_SCOPE = new HashMap<>(3);
  public static final HashMap<PurchaseMode, String> SCOPE_TO_NAME = new HashMap<>(3);

  static {
    TypeToken.get(PurchaseMode.class);

    NAME_TO_SCOPE.put("subscription_only", PurchaseMode.SUBSCRIPTION_ONLY);
    NAME_TO_SCOPE.put("inapp_only", PurchaseMode.INAPP_ONLY);
    NAME_TO_SCOPE.put("full", PurchaseMode.FULL);

    SCOPE_TO_NAME.put(PurchaseMode.SUBSCRIPTION_ONLY, "subscription_only");
    SCOPE_TO_NAME.put(PurchaseMode.INAPP_ONLY, "inapp_only");
    SCOPE_TO_NAME.put(PurchaseMode.FULL, "full");
  }
}
