/*
 * Converts ConfigProvider values to and from their lowercase JSON strings through two static
 * lookup tables filled once when the class loads. read uses nameToType and write uses typeToName,
 * so the two tables must stay mirror images of each other and of the enum's @SerializedName
 * values.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class DistributionTypeAdapter extends TypeAdapter<ConfigProvider> {

    public static final TypeToken<ConfigProvider> distributionTypeToken = TypeToken.get(ConfigProvider.class);

    public static final HashMap<String, ConfigProvider> nameToType;
    public static final HashMap<ConfigProvider, String> typeToName;

    static {
        nameToType = new HashMap<>(8);
        nameToType.put("google", ConfigProvider.GOOGLE);
        nameToType.put("oem", ConfigProvider.OEM);
        nameToType.put("samsung", ConfigProvider.SAMSUNG);
        nameToType.put("amazon", ConfigProvider.AMAZON);
        nameToType.put("china", ConfigProvider.CHINA);
        nameToType.put("huawei", ConfigProvider.HUAWEI);
        nameToType.put("huawei_cn", ConfigProvider.HUAWEI_CHINA);
        nameToType.put("other", ConfigProvider.OTHER);

        typeToName = new HashMap<>(8);
        typeToName.put(ConfigProvider.GOOGLE, "google");
        typeToName.put(ConfigProvider.OEM, "oem");
        typeToName.put(ConfigProvider.SAMSUNG, "samsung");
        typeToName.put(ConfigProvider.AMAZON, "amazon");
        typeToName.put(ConfigProvider.CHINA, "china");
        typeToName.put(ConfigProvider.HUAWEI, "huawei");
        typeToName.put(ConfigProvider.HUAWEI_CHINA, "huawei_cn");
        typeToName.put(ConfigProvider.OTHER, "other");
    }

    public DistributionTypeAdapter(Gson gson) {
    }

    @Override
    public ConfigProvider read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }

        // A string missing from nameToType, such as "apple", reads as null rather than failing,
        // while an object or array token makes nextString throw.
        return nameToType.get(reader.nextString());
    }

    @Override
    public void write(JsonWriter writer, ConfigProvider value) throws IOException {
        // A null value, or a constant missing from typeToName, is written as JSON null.
        writer.value(value == null
                ? null
                : typeToName.get(value));
    }

}
