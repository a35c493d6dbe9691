/*
 * Streams a ConfigEntry to and from JSON by hand. The "distribution_type" value goes to the
 * adapter Gson holds for ConfigProvider, and the "configs" array goes to Gson's adapter for an
 * ArrayList of the item type. Both delegates are looked up once in the constructor and reused for
 * every read and write. Reading tolerates unknown keys and non-object values, and writing leaves
 * out null fields instead of emitting JSON nulls.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ConfigResponseAdapter<T> extends TypeAdapter<ConfigEntry<T>> {

    public final TypeAdapter<ArrayList<T>> configsAdapter;
    public final TypeAdapter<ConfigProvider> distributionTypeAdapter;

    public ConfigResponseAdapter(Gson gson, Type... configType) {
        // Only configType[0] is used, so at least one type must be passed; for Foo.class the list
        // adapter is built for ArrayList<Foo>.
        TypeToken arrayListOfType = TypeToken.getParameterized(ArrayList.class, TypeToken.get(configType[0]).getType());
        distributionTypeAdapter = gson.getAdapter(DistributionTypeAdapter.distributionTypeToken);
        configsAdapter = gson.getAdapter(arrayListOfType);
    }


    @Override
    public ConfigEntry<T> read(JsonReader reader) throws IOException {
        //noinspection Duplicates
        final JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final ConfigEntry<T> configEntry = new ConfigEntry<>();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "distribution_type": {
                    configEntry.distributionType = distributionTypeAdapter.read(reader);
                    break;
                }
                case "configs": {
                    configEntry.configs = configsAdapter.read(reader);
                    break;
                }
                // Unknown keys are skipped with any nested content, and a key absent from the
                // object leaves its field null.
                default: {
                    reader.skipValue();
                }
            }
        }
        reader.endObject();

        return configEntry;
    }

    @Override
    public void write(JsonWriter writer, ConfigEntry<T> config) throws IOException {
        if (config == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        if (config.distributionType != null) {
            writer.name("distribution_type");
            distributionTypeAdapter.write(writer, config.distributionType);
        }
        if (config.configs != null) {
            writer.name("configs");
            configsAdapter.write(writer, config.configs);
        }
        writer.endObject();
    }
}
