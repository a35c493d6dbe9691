/*
 * Converts between JSON and AnalyticsConfig's five nullable string fields. read assigns fields
 * directly by JSON key and skips unknown keys. write pulls values through the getters and emits
 * only the non-null ones, so a null field is absent from the output rather than written as JSON
 * null. StagFactory returns this adapter for AnalyticsConfig.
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

public final class AnalyticsConfigTypeAdapter extends TypeAdapter<AnalyticsConfig> {

  public static final TypeToken<AnalyticsConfig> TYPE_TOKEN = TypeToken.get(AnalyticsConfig.class);

  public AnalyticsConfigTypeAdapter(Gson gson) {
  }

  @Override
  public AnalyticsConfig read(JsonReader in) throws IOException {
    JsonToken peek = in.peek();
    if (JsonToken.NULL == peek) {
      in.nextNull();
      return null;
    }
    // Non-object input reads as null; skipValue consumes it so parsing can continue with the next
    // value.
    if (JsonToken.BEGIN_OBJECT != peek) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    AnalyticsConfig config = new AnalyticsConfig();
    // Each case string must equal the @SerializedName value on the matching AnalyticsConfig field,
    // or that key falls to default and is dropped without error. A repeated key keeps its last
    // value.
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "api_key": {
          config.apiKey = TypeAdapters.STRING.read(in);
          break;
        }
        case "api_secret_key": {
          config.apiSecretKey = TypeAdapters.STRING.read(in);
          break;
        }
        case "config_url": {
          config.configUrl = TypeAdapters.STRING.read(in);
          break;
        }
        case "host": {
          // A missing host key leaves host null.
          config.host = TypeAdapters.STRING.read(in);
          break;
        }
        case "ldtrack_adjust_event_token": {
          config.ldtrackAdjustEventToken = TypeAdapters.STRING.read(in);
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return config;
  }

  @Override
  public void write(JsonWriter out, AnalyticsConfig o) throws IOException {
    if (o == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    // write goes through the getters while read assigns fields directly, so a change to a getter
    // would affect only the output side.
    final String apiSecretKey = o.getApiSecretKey();
    if (apiSecretKey != null) {
      out.name("api_secret_key");
      TypeAdapters.STRING.write(out, apiSecretKey);
    }

    final String apiKey = o.getApiKey();
    if (apiKey != null) {
      out.name("api_key");
      TypeAdapters.STRING.write(out, apiKey);
    }

    final String configUrl = o.getConfigUrl();
    if (configUrl != null) {
      out.name("config_url");
      TypeAdapters.STRING.write(out, configUrl);
    }

    final String host = o.getHost();
    if (host != null) {
      out.name("host");
      TypeAdapters.STRING.write(out, host);
    }

    final String ldtrackAdjustEventToken = o.getLdtrackAdjustEventToken();
    if (ldtrackAdjustEventToken != null) {
      out.name("ldtrack_adjust_event_token");
      TypeAdapters.STRING.write(out, ldtrackAdjustEventToken);
    }

    out.endObject();
  }
}
