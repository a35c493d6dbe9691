/*
 * Converts PlanType to and from its JSON string through two static lookup maps, which are filled
 * once when the class loads. read maps a string to a constant and write maps a constant back, with
 * JSON null passing through in both directions.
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

public final class PlanTypeAdapter extends TypeAdapter<PlanType> {

  public static final TypeToken<PlanType> TYPE_TOKEN = TypeToken.get(PlanType.class);

  public PlanTypeAdapter(Gson gson) {
  }

  @Override
  public PlanType read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // nextString throws on an object or array. An unknown string such as "gold" maps to null
    // instead of failing.
    final String value = in.nextString();
    return NAME_TO_PLAN.get(value);
  }

  @Override
  public void write(JsonWriter out, PlanType o) throws IOException {
    // A null plan, or a constant missing from PLAN_TO_NAME, is written as JSON null.
    final String value = o == null ? null : PLAN_TO_NAME.get(o);
    out.value(value);
  }

  public static final HashMap<String, PlanType> NAME_TO_PLAN = new HashMap<>(6);
  public static final HashMap<PlanType, String> PLAN_TO_NAME = new HashMap<>(6);

  static {
    NAME_TO_PLAN.put("free", PlanType.FREE);
    NAME_TO_PLAN.put("paid", PlanType.PAID);
    NAME_TO_PLAN.put("premium", PlanType.PREMIUM);
    NAME_TO_PLAN.put("premium_hacked", PlanType.FREE_HACKED);
    NAME_TO_PLAN.put("paid_hacked", PlanType.PAID_HACKED);
    NAME_TO_PLAN.put("migrated_from_paid", PlanType.MIGRATED_FROM_PAID);

    PLAN_TO_NAME.put(PlanType.FREE, "free");
    PLAN_TO_NAME.put(PlanType.PAID, "paid");
    PLAN_TO_NAME.put(PlanType.PREMIUM, "premium");
    PLAN_TO_NAME.put(PlanType.FREE_HACKED, "premium_hacked");
    PLAN_TO_NAME.put(PlanType.PAID_HACKED, "paid_hacked");
    PLAN_TO_NAME.put(PlanType.MIGRATED_FROM_PAID, "migrated_from_paid");
  }
}
