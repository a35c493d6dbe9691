/*
 * Converts between JSON and ServerConfig: four string fields, a JsonObject and a Long, read by key
 * and written back only when non-null. Unknown keys are skipped, and JSON null or a non-object
 * value reads as a null config. StagFactory returns this adapter for ServerConfig.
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

public final class ServerConfigTypeAdapter extends TypeAdapter<ServerConfig> {

  public static final TypeToken<ServerConfig> TYPE_TOKEN = TypeToken.get(ServerConfig.class);

  public ServerConfigTypeAdapter(Gson gson) {
  }

  @Override
  public ServerConfig read(JsonReader in) throws IOException {
    JsonToken peek = in.peek();
    if (JsonToken.NULL == peek) {
      in.nextNull();
      return null;
    }
    // Non-object input is consumed whole by skipValue and reported as null, keeping the reader
    // aligned with the next token.
    if (JsonToken.BEGIN_OBJECT != peek) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ServerConfig config = new ServerConfig();
    // Input key order does not matter, and a repeated key keeps the last value read.
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "api_key": {
          config.apiKey = TypeAdapters.STRING.read(in);
          break;
        }
        case "server_url": {
          config.serverUrl = TypeAdapters.STRING.read(in);
          break;
        }
        case "config_url": {
          config.configUrl = TypeAdapters.STRING.read(in);
          break;
        }
        case "secret_key": {
          config.secretKey = TypeAdapters.STRING.read(in);
          break;
        }
        case "fallback_config": {
          // fallback_config is kept as an untyped JsonObject tree and is not bound to any class
          // here.
          config.fallbackConfig = com.vimeo.stag.KnownTypeAdapters.JSON_OBJECT.read(in);
          break;
        }
        case "events_batch_sending_interval": {
          config.eventsBatchSendingInterval = com.vimeo.stag.KnownTypeAdapters.LONG.read(in);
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
  public void write(JsonWriter out, ServerConfig o) throws IOException {
    if (o == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    // Fields are written in declaration order, but read accepts them in any order.
    if (o.apiKey != null) {
      out.name("api_key");
      TypeAdapters.STRING.write(out, o.apiKey);
    }

    if (o.serverUrl != null) {
      out.name("server_url");
      TypeAdapters.STRING.write(out, o.serverUrl);
    }

    if (o.configUrl != null) {
      out.name("config_url");
      TypeAdapters.STRING.write(out, o.configUrl);
    }

    if (o.secretKey != null) {
      out.name("secret_key");
      TypeAdapters.STRING.write(out, o.secretKey);
    }

    if (o.fallbackConfig != null) {
      out.name("fallback_config");
      com.vimeo.stag.KnownTypeAdapters.JSON_OBJECT.write(out, o.fallbackConfig);
    }

    // Every field here has a null check, the Long included, so an unset interval is omitted from
    // the output rather than written as null.
    if (o.eventsBatchSendingInterval != null) {
      out.name("events_batch_sending_interval");
      com.vimeo.stag.KnownTypeAdapters.LONG.write(out, o.eventsBatchSendingInterval);
    }

    out.endObject();
  }
}
