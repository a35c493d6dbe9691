/*
 * Turns the top-level JSON object into a RootConfig, and back. Its two lists are read by list
 * adapters that wrap the ConfigEntry adapters Gson supplies. The element adapters are resolved
 * from parameterized type tokens in the constructor, so nested ConsentConfig and AppConfig blocks
 * go through that Gson's own factories. Only the app and platforms keys are read, and any other
 * key is skipped.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Adapter of {@link RootConfig} used for serializing/deserializing with Gson.
 */
public final class RootConfigAdapter extends TypeAdapter<RootConfig> {
  static {
    TypeToken.get(RootConfig.class);
  }

  public final TypeAdapter<ConfigEntry<ConsentConfig>> appEntryAdapter;

  public final TypeAdapter<ArrayList<ConfigEntry<ConsentConfig>>> appEntryListAdapter;

  public final TypeAdapter<ConfigEntry<AppConfig>> platformEntryAdapter;

  public final TypeAdapter<ArrayList<ConfigEntry<AppConfig>>> platformEntryListAdapter;

  /**
   * TypeToken.getParameterized returns TypeToken<?>, so the casts to the exact generic tokens are
   * unchecked. They hold because the raw class and type argument match the declared types.
   */
  @SuppressWarnings("unchecked")
  public RootConfigAdapter(Gson gson) {
    TypeToken<ConfigEntry<ConsentConfig>> appTypeToken = (TypeToken<ConfigEntry<ConsentConfig>>) TypeToken.getParameterized(ConfigEntry.class, ConsentConfig.class);
    TypeToken<ConfigEntry<AppConfig>> platformTypeToken = (TypeToken<ConfigEntry<AppConfig>>) TypeToken.getParameterized(ConfigEntry.class, AppConfig.class);
    appEntryAdapter = gson.getAdapter(appTypeToken);
    // Each list adapter wraps its element adapter and builds an ArrayList, matching RootConfig's
    // ArrayList fields.
    appEntryListAdapter = new com.vimeo.stag.KnownTypeAdapters.ListTypeAdapter<>(appEntryAdapter, new com.vimeo.stag.KnownTypeAdapters.ArrayListInstantiator<>());
    platformEntryAdapter = gson.getAdapter(platformTypeToken);
    platformEntryListAdapter = new com.vimeo.stag.KnownTypeAdapters.ListTypeAdapter<>(platformEntryAdapter, new com.vimeo.stag.KnownTypeAdapters.ArrayListInstantiator<>());
  }

  @Override
  public RootConfig read(JsonReader in) throws IOException {
    JsonToken nextToken = in.peek();
    if (JsonToken.NULL == nextToken) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != nextToken) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    RootConfig model = new RootConfig();
    while (in.hasNext()) {
      String key = in.nextName();
      switch (key) {
        case "app":
          // Each key replaces its list wholesale, so a repeated key keeps only the last list.
          model.appEntries = appEntryListAdapter.read(in);
          break;
        case "platforms":
          model.platformEntries = platformEntryListAdapter.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, RootConfig model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // Lists are written only when non-null, so a RootConfig with no platform entries set produces
    // no platforms key.
    if (model.appEntries != null) {
      out.name("app");
      appEntryListAdapter.write(out, model.appEntries);
    }
    if (model.platformEntries != null) {
      out.name("platforms");
      platformEntryListAdapter.write(out, model.platformEntries);
    }
    out.endObject();
  }
}
