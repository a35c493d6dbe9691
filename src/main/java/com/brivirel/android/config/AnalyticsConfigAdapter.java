/*
 * Converts AnalyticsConfig2 to and from JSON by hand with Gson's streaming reader and writer,
 * without reflection. read walks the object key by key and fills the matching public field. write
 * emits only the non-null fields under the same keys, so a written model reads back with the same
 * fields set.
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
 * Adapter of {@link AnalyticsConfig2} used for serializing/deserializing with Gson.
 */
public final class AnalyticsConfigAdapter extends TypeAdapter<AnalyticsConfig2> {
  /**
   * Public so AppConfigAdapter can ask its Gson for this type's adapter through this token.
   */
  public static final TypeToken<AnalyticsConfig2> typeToken = TypeToken.get(AnalyticsConfig2.class);

  public AnalyticsConfigAdapter(Gson gson) {
  }

  @Override
  public AnalyticsConfig2 read(JsonReader in) throws IOException {
    // A JSON null yields a null model. Any other non-object value, such as a string or array, is
    // consumed and also yields null, which leaves the reader just past that value.
    JsonToken nextToken = in.peek();
    if (JsonToken.NULL == nextToken) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != nextToken) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    AnalyticsConfig2 model = new AnalyticsConfig2();
    while (in.hasNext()) {
      String key = in.nextName();
      switch (key) {
        case "adjust_event_token":
          model.adjustEventToken = TypeAdapters.STRING.read(in);
          break;
        case "adjust_app_launch_token":
          model.adjustAppLaunchToken = TypeAdapters.STRING.read(in);
          break;
        case "amplitude_api_key_dev":
          model.amplitudeApiKeyDev = TypeAdapters.STRING.read(in);
          break;
        case "amplitude_api_key_prod":
          model.amplitudeApiKeyProd = TypeAdapters.STRING.read(in);
          break;
        // Unknown keys are skipped together with their whole value, nested objects included, so
        // extra entries in the JSON do not break parsing.
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, AnalyticsConfig2 model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    if (model.adjustEventToken != null) {
      out.name("adjust_event_token");
      TypeAdapters.STRING.write(out, model.adjustEventToken);
    }
    if (model.adjustAppLaunchToken != null) {
      out.name("adjust_app_launch_token");
      TypeAdapters.STRING.write(out, model.adjustAppLaunchToken);
    }
    if (model.amplitudeApiKeyDev != null) {
      out.name("amplitude_api_key_dev");
      TypeAdapters.STRING.write(out, model.amplitudeApiKeyDev);
    }
    if (model.amplitudeApiKeyProd != null) {
      out.name("amplitude_api_key_prod");
      TypeAdapters.STRING.write(out, model.amplitudeApiKeyProd);
    }
    out.endObject();
  }
}
