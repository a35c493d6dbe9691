/*
 * Streams ConsentConfig to and from JSON. The PlanType block goes through the adapter Gson
 * supplies for PlanTypeAdapter's token. The keys map goes through a map adapter built in the
 * constructor. read skips unknown keys, and write emits only non-null fields.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

/**
 * Adapter of {@link ConsentConfig} used for serializing/deserializing with Gson.
 */
public final class ConsentConfigAdapter extends TypeAdapter<ConsentConfig> {
  static {
    TypeToken.get(ConsentConfig.class);
  }

  public final TypeAdapter<PlanType> premiumConfigAdapter;

  public final TypeAdapter<HashMap<String, String>> keysAdapter;

  public ConsentConfigAdapter(Gson gson) {
    // Resolved through Gson, so the PlanType block is handled by whatever adapter that Gson's
    // factories provide. AppConfigAdapter makes the same lookup.
    premiumConfigAdapter = gson.getAdapter(PlanTypeAdapter.TYPE_TOKEN);
    // Keys and values both go through Gson's string adapter, and the result is a HashMap, matching
    // the keys field.
    keysAdapter = new com.vimeo.stag.KnownTypeAdapters.MapTypeAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new com.vimeo.stag.KnownTypeAdapters.HashMapInstantiator<>());
  }

  @Override
  public ConsentConfig read(JsonReader in) throws IOException {
    JsonToken nextToken = in.peek();
    // A JSON null gives null. Any other non-object value is skipped and also gives null.
    if (JsonToken.NULL == nextToken) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != nextToken) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ConsentConfig model = new ConsentConfig();
    while (in.hasNext()) {
      String key = in.nextName();
      switch (key) {
        case "premium_configuration":
          model.premiumConfig = premiumConfigAdapter.read(in);
          break;
        case "keys":
          model.keys = keysAdapter.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, ConsentConfig model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    if (model.premiumConfig != null) {
      out.name("premium_configuration");
      premiumConfigAdapter.write(out, model.premiumConfig);
    }
    // An empty map is still written, as {}. Only a null map is left out.
    if (model.keys != null) {
      out.name("keys");
      keysAdapter.write(out, model.keys);
    }
    out.endObject();
  }
}
