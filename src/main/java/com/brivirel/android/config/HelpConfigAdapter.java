/*
 * Converts HelpWebConfigDto to and from JSON using Gson's streaming API and the DTO's setters and
 * getters. It covers the keys help_version, web_content_host and app_id. read ignores any other
 * key and returns null for null or non-object input, and write omits null values.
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
 * Adapter of {@link HelpWebConfigDto} used for serializing/deserializing with Gson.
 */
public final class HelpConfigAdapter extends TypeAdapter<HelpWebConfigDto> {
  static {
    TypeToken.get(HelpWebConfigDto.class);
  }

  public HelpConfigAdapter(Gson gson) {
  }

  @Override
  public HelpWebConfigDto read(JsonReader in) throws IOException {
    JsonToken nextToken = in.peek();
    if (JsonToken.NULL == nextToken) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != nextToken) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    // The DTO is built with its no-argument constructor and filled key by key, so a key missing
    // from the JSON leaves that property at the DTO's own initial value.
    HelpWebConfigDto model = new HelpWebConfigDto();
    while (in.hasNext()) {
      String key = in.nextName();
      switch (key) {
        case "help_version":
          model.setHelpVersion(TypeAdapters.STRING.read(in));
          break;
        case "web_content_host":
          model.setWebContentHost(TypeAdapters.STRING.read(in));
          break;
        case "app_id":
          model.setAppId(TypeAdapters.STRING.read(in));
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, HelpWebConfigDto model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // Writing starts with app_id, unlike read. Key order in a JSON object does not affect how read
    // fills the DTO.
    if (model.getAppId() != null) {
      out.name("app_id");
      TypeAdapters.STRING.write(out, model.getAppId());
    }
    if (model.getHelpVersion() != null) {
      out.name("help_version");
      TypeAdapters.STRING.write(out, model.getHelpVersion());
    }
    if (model.getWebContentHost() != null) {
      out.name("web_content_host");
      TypeAdapters.STRING.write(out, model.getWebContentHost());
    }
    out.endObject();
  }
}
