/*
 * Streams AppInfo to and from JSON without reflection. read copies the app_id and app_url strings
 * into a new model and skips any other key. write emits each of the two keys only when its value
 * is non-null. A null model and a JSON null map to each other.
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
 * Adapter of {@link AppInfo} used for serializing/deserializing with Gson.
 */
public final class AppInfoAdapter extends TypeAdapter<AppInfo> {
  /**
   * Exposed so AppConfigAdapter can look up this type's adapter through Gson.
   */
  public static final TypeToken<AppInfo> typeToken = TypeToken.get(AppInfo.class);

  public AppInfoAdapter(Gson gson) {
  }

  @Override
  public AppInfo read(JsonReader in) throws IOException {
    // Any value other than null or an object is consumed and returns null, so a malformed block
    // does not stop the outer parse.
    JsonToken nextToken = in.peek();
    if (JsonToken.NULL == nextToken) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != nextToken) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    AppInfo model = new AppInfo();
    while (in.hasNext()) {
      String key = in.nextName();
      switch (key) {
        case "app_id":
          model.appId = TypeAdapters.STRING.read(in);
          break;
        case "app_url":
          model.appUrl = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, AppInfo model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    if (model.appId != null) {
      out.name("app_id");
      TypeAdapters.STRING.write(out, model.appId);
    }
    if (model.appUrl != null) {
      out.name("app_url");
      TypeAdapters.STRING.write(out, model.appUrl);
    }
    out.endObject();
  }
}
