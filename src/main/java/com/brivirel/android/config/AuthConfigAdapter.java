/*
 * Serializes AuthConfig with Gson's streaming API. read builds a model and fills it through its
 * setters. write reads values back through the getters and emits a key only for a non-null value.
 * Unknown keys are skipped, and non-object input returns null.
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
 * Adapter of {@link AuthConfig} used for serializing/deserializing with Gson.
 */
public final class AuthConfigAdapter extends TypeAdapter<AuthConfig> {
  /**
   * Referenced by AppConfigAdapter to fetch this adapter from Gson for the auth block.
   */
  public static final TypeToken<AuthConfig> typeToken = TypeToken.get(AuthConfig.class);

  public AuthConfigAdapter(Gson gson) {
  }

  @Override
  public AuthConfig read(JsonReader in) throws IOException {
    // Null and non-object values both give null. A non-object value is skipped, so the enclosing
    // read can continue with its next key.
    JsonToken nextToken = in.peek();
    if (JsonToken.NULL == nextToken) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != nextToken) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    AuthConfig model = new AuthConfig();
    while (in.hasNext()) {
      String key = in.nextName();
      switch (key) {
        case "apiKey":
          // The setter only assigns, so this has the same effect as writing the field directly.
          model.setApiKey(TypeAdapters.STRING.read(in));
          break;
        case "serverUrl":
          model.setServerUrl(TypeAdapters.STRING.read(in));
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, AuthConfig model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    if (model.getApiKey() != null) {
      out.name("apiKey");
      TypeAdapters.STRING.write(out, model.getApiKey());
    }
    if (model.getServerUrl() != null) {
      out.name("serverUrl");
      TypeAdapters.STRING.write(out, model.getServerUrl());
    }
    out.endObject();
  }
}
