/*
 * Converts between JSON and AdjustConfig2: one string token plus five numeric fields, read through
 * Stag's primitive long adapter. read fills fields by key and skips everything else. write always
 * emits the five numeric keys but emits the token only when it is non-null. StagFactory returns
 * this adapter for AdjustConfig2.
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

public final class AdjustConfigTypeAdapter extends TypeAdapter<AdjustConfig2> {

  public static final TypeToken<AdjustConfig2> TYPE_TOKEN = TypeToken.get(AdjustConfig2.class);

  public AdjustConfigTypeAdapter(Gson gson) {
  }

  @Override
  public AdjustConfig2 read(JsonReader in) throws IOException {
    JsonToken peek = in.peek();
    if (JsonToken.NULL == peek) {
      in.nextNull();
      return null;
    }
    // JSON null or any non-object value reads as a null config. skipValue consumes the whole value
    // so the reader stays in step.
    if (JsonToken.BEGIN_OBJECT != peek) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    AdjustConfig2 config = new AdjustConfig2();
    // A missing key leaves the field at whatever value the new AdjustConfig2 starts with. A
    // repeated key keeps the last value read.
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "adjust_app_token": {
          config.adjustAppToken = TypeAdapters.STRING.read(in);
          break;
        }
        case "adjust_app_secret_id": {
          // The field's current value is passed to the Stag helper along with the reader.
          config.adjustAppSecretId = com.vimeo.stag.KnownTypeAdapters.PrimitiveLongTypeAdapter.read(in, config.adjustAppSecretId);
          break;
        }
        case "adjust_app_info1": {
          config.adjustAppInfo1 = com.vimeo.stag.KnownTypeAdapters.PrimitiveLongTypeAdapter.read(in, config.adjustAppInfo1);
          break;
        }
        case "adjust_app_info2": {
          config.adjustAppInfo2 = com.vimeo.stag.KnownTypeAdapters.PrimitiveLongTypeAdapter.read(in, config.adjustAppInfo2);
          break;
        }
        case "adjust_app_info3": {
          config.adjustAppInfo3 = com.vimeo.stag.KnownTypeAdapters.PrimitiveLongTypeAdapter.read(in, config.adjustAppInfo3);
          break;
        }
        case "adjust_app_info4": {
          config.adjustAppInfo4 = com.vimeo.stag.KnownTypeAdapters.PrimitiveLongTypeAdapter.read(in, config.adjustAppInfo4);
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
  public void write(JsonWriter out, AdjustConfig2 o) throws IOException {
    if (o == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    // Only the string token is guarded by a null check. A null token is left out of the output,
    // and read then keeps the field's initial value.
    if (o.adjustAppToken != null) {
      out.name("adjust_app_token");
      TypeAdapters.STRING.write(out, o.adjustAppToken);
    }

    // The numeric fields have no null check and are written on every call, so output always holds
    // these five keys whatever their values.
    out.name("adjust_app_secret_id");
    out.value(o.adjustAppSecretId);

    out.name("adjust_app_info1");
    out.value(o.adjustAppInfo1);

    out.name("adjust_app_info2");
    out.value(o.adjustAppInfo2);

    out.name("adjust_app_info3");
    out.value(o.adjustAppInfo3);

    out.name("adjust_app_info4");
    out.value(o.adjustAppInfo4);

    out.endObject();
  }
}
