/*
 * Converts between a JSON object and AdsConfig, covering four string fields keyed by snake_case
 * names. read walks the object key by key and fills the matching fields. write emits only the
 * fields that are non-null, so a written config reads back with the same values. StagFactory
 * returns this adapter when Gson asks for AdsConfig.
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

public final class AdRevenueConfigTypeAdapter extends TypeAdapter<AdsConfig> {

  public static final TypeToken<AdsConfig> TYPE_TOKEN = TypeToken.get(AdsConfig.class);

  public AdRevenueConfigTypeAdapter(Gson gson) {
  }

  @Override
  public AdsConfig read(JsonReader in) throws IOException {
    JsonToken peek = in.peek();
    if (JsonToken.NULL == peek) {
      in.nextNull();
      return null;
    }
    // Any non-object value reads as null, and skipValue consumes it whole so the reader stays
    // positioned on the following token.
    if (JsonToken.BEGIN_OBJECT != peek) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    AdsConfig config = new AdsConfig();
    // Keys must match exactly. Unknown keys are skipped, and a repeated key overwrites the earlier
    // value because the last assignment wins.
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "ad_impression_adjust_token": {
          // STRING.read returns null for a JSON null, so an explicit null stores null in the
          // field.
          config.adImpressionAdjustToken = TypeAdapters.STRING.read(in);
          break;
        }
        case "ad_click_adjust_token": {
          config.adClickAdjustToken = TypeAdapters.STRING.read(in);
          break;
        }
        case "ilrd_adjust_token": {
          config.ilrdAdjustToken = TypeAdapters.STRING.read(in);
          break;
        }
        case "advertiser_settings_url": {
          config.advertiserSettingsUrl = TypeAdapters.STRING.read(in);
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    // endObject checks for the closing brace and moves past it, so it must follow the loop.
    in.endObject();
    return config;
  }

  @Override
  public void write(JsonWriter out, AdsConfig o) throws IOException {
    if (o == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    // Null fields are left out entirely rather than written as JSON null. The key order here
    // differs from read, which does not depend on order.
    if (o.advertiserSettingsUrl != null) {
      out.name("advertiser_settings_url");
      TypeAdapters.STRING.write(out, o.advertiserSettingsUrl);
    }

    if (o.adClickAdjustToken != null) {
      out.name("ad_click_adjust_token");
      TypeAdapters.STRING.write(out, o.adClickAdjustToken);
    }

    if (o.adImpressionAdjustToken != null) {
      out.name("ad_impression_adjust_token");
      TypeAdapters.STRING.write(out, o.adImpressionAdjustToken);
    }

    if (o.ilrdAdjustToken != null) {
      out.name("ilrd_adjust_token");
      TypeAdapters.STRING.write(out, o.ilrdAdjustToken);
    }

    out.endObject();
  }
}
