/*
 * Reads and writes AppConfig with Gson's streaming API and delegates each nested block to the
 * adapter Gson returns for that block's type token. The constructor resolves all ten nested
 * adapters once from the supplied Gson and keeps them in final fields, so every read and write
 * reuses them. read dispatches on each key to the field's adapter and skips unknown keys. write
 * emits only non-null fields under the same keys, so output read back gives the same fields.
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
 * Adapter of {@link AppConfig} used for serializing/deserializing with Gson.
 */
public final class AppConfigAdapter extends TypeAdapter<AppConfig> {
    static {
        TypeToken.get(AppConfig.class);
    }

    /**
     * Holds the nested-block adapters, one per object-valued field of AppConfig. All are set in
     * the constructor and never reassigned.
     */
    public final TypeAdapter<PlanType> premiumConfigAdapter;

    public final TypeAdapter<ServerConfig> appMessagesAdapter;

    public final TypeAdapter<AnalyticsConfig2> analyticsAdapter;

    public final TypeAdapter<AdjustConfig2> adjustAdapter;

    public final TypeAdapter<TransactionConfig> transactionManagerAdapter;

    public final TypeAdapter<AnalyticsConfig> houstonAdapter;

    public final TypeAdapter<AdsConfig> adsAdapter;

    public final TypeAdapter<AuthConfig> authAdapter;

    public final TypeAdapter<BigfootConfig> bigfootAdapter;

    public final TypeAdapter<AppInfo> consentAdapter;

    /**
     * Each gson.getAdapter call goes through that Gson's registered factories, so the adapters
     * returned depend on how the Gson was built. The token constants come from each block's own
     * adapter class.
     */
    public AppConfigAdapter(Gson gson) {
        premiumConfigAdapter = gson.getAdapter(PlanTypeAdapter.TYPE_TOKEN);
        appMessagesAdapter = gson.getAdapter(ServerConfigTypeAdapter.TYPE_TOKEN);
        analyticsAdapter = gson.getAdapter(AnalyticsConfigAdapter.typeToken);
        adjustAdapter = gson.getAdapter(AdjustConfigTypeAdapter.TYPE_TOKEN);
        transactionManagerAdapter = gson.getAdapter(TransactionConfigAdapter.typeToken);
        houstonAdapter = gson.getAdapter(AnalyticsConfigTypeAdapter.TYPE_TOKEN);
        adsAdapter = gson.getAdapter(AdRevenueConfigTypeAdapter.TYPE_TOKEN);
        authAdapter = gson.getAdapter(AuthConfigAdapter.typeToken);
        bigfootAdapter = gson.getAdapter(BigfootConfigAdapter.typeToken);
        consentAdapter = gson.getAdapter(AppInfoAdapter.typeToken);
    }

    @Override
    public AppConfig read(JsonReader in) throws IOException {
        // Null input gives a null AppConfig. Any non-object value is skipped and also gives null,
        // leaving the reader just past that value.
        JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        AppConfig model = new AppConfig();
        // Keys may appear in any order. If a key repeats, the later value replaces the earlier
        // one, because each case assigns its field.
        while (in.hasNext()) {
            String key = in.nextName();
            switch (key) {
                case "premium_configuration":
                    model.premiumConfig = premiumConfigAdapter.read(in);
                    break;
                case "appmessages":
                    model.appMessages = appMessagesAdapter.read(in);
                    break;
                case "consent":
                    model.consent = consentAdapter.read(in);
                    break;
                case "analytics":
                    model.analytics = analyticsAdapter.read(in);
                    break;
                case "adjust":
                    model.adjust = adjustAdapter.read(in);
                    break;
                case "bigfoot":
                    model.bigfoot = bigfootAdapter.read(in);
                    break;
                case "transaction_manager":
                    model.transactionManager = transactionManagerAdapter.read(in);
                    break;
                case "houston":
                    model.houston = houstonAdapter.read(in);
                    break;
                case "ads":
                    model.ads = adsAdapter.read(in);
                    break;
                // ldTrack is a plain string, so it is read with Gson's built-in string adapter
                // rather than a nested adapter.
                case "ldTrack":
                    model.ldTrack = TypeAdapters.STRING.read(in);
                    break;
                case "auth":
                    model.auth = authAdapter.read(in);
                    break;
                // Unrecognized keys are consumed whole, so additional sections in the JSON are
                // ignored.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return model;
    }

    @Override
    public void write(JsonWriter out, AppConfig model) throws IOException {
        // A null model is written as a JSON null, which is what read returns for a JSON null.
        if (model == null) {
            out.nullValue();
            return;
        }
        // Fields are written in declaration order, which differs from the order of the read
        // switch. Key order inside a JSON object does not affect read.
        out.beginObject();
        if (model.premiumConfig != null) {
            out.name("premium_configuration");
            premiumConfigAdapter.write(out, model.premiumConfig);
        }
        if (model.appMessages != null) {
            out.name("appmessages");
            appMessagesAdapter.write(out, model.appMessages);
        }
        if (model.analytics != null) {
            out.name("analytics");
            analyticsAdapter.write(out, model.analytics);
        }
        if (model.adjust != null) {
            out.name("adjust");
            adjustAdapter.write(out, model.adjust);
        }
        if (model.transactionManager != null) {
            out.name("transaction_manager");
            transactionManagerAdapter.write(out, model.transactionManager);
        }
        if (model.houston != null) {
            out.name("houston");
            houstonAdapter.write(out, model.houston);
        }
        if (model.ads != null) {
            out.name("ads");
            adsAdapter.write(out, model.ads);
        }
        if (model.auth != null) {
            out.name("auth");
            authAdapter.write(out, model.auth);
        }
        if (model.bigfoot != null) {
            out.name("bigfoot");
            bigfootAdapter.write(out, model.bigfoot);
        }
        if (model.consent != null) {
            out.name("consent");
            consentAdapter.write(out, model.consent);
        }
        // ldTrack is written last, under its field name, so it round-trips with the ldTrack case
        // in read.
        if (model.ldTrack != null) {
            out.name("ldTrack");
            TypeAdapters.STRING.write(out, model.ldTrack);
        }
        out.endObject();
    }
}
