/*
 * Reads and writes BigfootConfig as a JSON object through Gson's streaming API. Scalars use Gson's
 * built-in adapters and the LONG adapter from stag's KnownTypeAdapters. The parameters map uses a
 * map adapter built once in the constructor. read fills only the keys it knows and skips the rest,
 * and write leaves out every null field.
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
 * Adapter of {@link BigfootConfig} used for serializing/deserializing with Gson.
 */
public final class BigfootConfigAdapter extends TypeAdapter<BigfootConfig> {
  public static final TypeToken<BigfootConfig> typeToken = TypeToken.get(BigfootConfig.class);

  /**
   * Uses Gson's string adapter for both keys and values. The HashMapInstantiator makes the result
   * a HashMap, matching the declared field type.
   */
  public final TypeAdapter<HashMap<String, String>> parametersAdapter;

  public BigfootConfigAdapter(Gson gson) {
    parametersAdapter = new com.vimeo.stag.KnownTypeAdapters.MapTypeAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new com.vimeo.stag.KnownTypeAdapters.HashMapInstantiator<>());
  }

  @Override
  public BigfootConfig read(JsonReader in) throws IOException {
    JsonToken nextToken = in.peek();
    if (JsonToken.NULL == nextToken) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != nextToken) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    BigfootConfig model = new BigfootConfig();
    while (in.hasNext()) {
      String key = in.nextName();
      switch (key) {
        case "submit_url":
          model.submitUrl = TypeAdapters.STRING.read(in);
          break;
        case "app_sku":
          model.appSku = TypeAdapters.STRING.read(in);
          break;
        case "events_batch_sending_interval":
          // Reads a boxed Long with stag's adapter, so the field can hold null. write uses the
          // same adapter, so both directions share one format.
          model.eventsBatchSendingInterval = com.vimeo.stag.KnownTypeAdapters.LONG.read(in);
          break;
        case "mute":
          // Gson's boolean adapter returns a boxed Boolean, or null for a JSON null, which fits
          // the boxed mute field.
          model.mute = TypeAdapters.BOOLEAN.read(in);
          break;
        case "parameters":
          model.parameters = parametersAdapter.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, BigfootConfig model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    if (model.submitUrl != null) {
      out.name("submit_url");
      TypeAdapters.STRING.write(out, model.submitUrl);
    }
    if (model.appSku != null) {
      out.name("app_sku");
      TypeAdapters.STRING.write(out, model.appSku);
    }
    // Each boxed field is written only when non-null. A model read from JSON that lacks the key is
    // therefore written back without that key.
    if (model.eventsBatchSendingInterval != null) {
      out.name("events_batch_sending_interval");
      com.vimeo.stag.KnownTypeAdapters.LONG.write(out, model.eventsBatchSendingInterval);
    }
    if (model.mute != null) {
      out.name("mute");
      TypeAdapters.BOOLEAN.write(out, model.mute);
    }
    if (model.parameters != null) {
      out.name("parameters");
      parametersAdapter.write(out, model.parameters);
    }
    out.endObject();
  }
}
