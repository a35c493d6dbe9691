/*
 * Streams TransactionConfig to and from JSON. The three string keys use Gson's string adapter, and
 * need_update_status is read through stag's primitive boolean helper. read skips unknown keys and
 * yields null for null or non-object input. write leaves out null strings but always writes the
 * flag.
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

/**
 * Adapter of {@link TransactionConfig} used for serializing/deserializing with Gson.
 */
public final class TransactionConfigAdapter extends TypeAdapter<TransactionConfig> {
  public static final TypeToken<TransactionConfig> typeToken = TypeToken.get(TransactionConfig.class);

  public TransactionConfigAdapter(Gson gson) {
  }

  @Override
  public TransactionConfig read(JsonReader in) throws IOException {
    // A JSON null gives null. Any other non-object value is skipped and gives null, so the
    // enclosing read can go on.
    JsonToken nextToken = in.peek();
    if (JsonToken.NULL == nextToken) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != nextToken) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    TransactionConfig model = new TransactionConfig();
    while (in.hasNext()) {
      String key = in.nextName();
      switch (key) {
        case "api_secret_key":
          model.apiSecretKey = TypeAdapters.STRING.read(in);
          break;
        case "api_key":
          model.apiKey = TypeAdapters.STRING.read(in);
          break;
        case "server_url":
          model.serverUrl = TypeAdapters.STRING.read(in);
          break;
        case "need_update_status":
          // The helper is also given the field's current value, which on a freshly built model is
          // false.
          model.needUpdateStatus = com.vimeo.stag.KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, model.needUpdateStatus);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, TransactionConfig model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    if (model.apiSecretKey != null) {
      out.name("api_secret_key");
      TypeAdapters.STRING.write(out, model.apiSecretKey);
    }
    if (model.apiKey != null) {
      out.name("api_key");
      TypeAdapters.STRING.write(out, model.apiKey);
    }
    if (model.serverUrl != null) {
      out.name("server_url");
      TypeAdapters.STRING.write(out, model.serverUrl);
    }
    // The flag is primitive and cannot be null, so it is written unconditionally. A model read
    // from JSON without the key therefore writes need_update_status as false.
    out.name("need_update_status");
    out.value(model.needUpdateStatus);
    out.endObject();
  }
}
