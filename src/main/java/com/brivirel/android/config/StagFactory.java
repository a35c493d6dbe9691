/*
 * A Gson TypeAdapterFactory that picks a config adapter by comparing the requested raw type with a
 * fixed list of classes using ==. A subclass of a listed class therefore gets no adapter from
 * here. Each match returns a new adapter instance built with the same Gson. ConfigEntry is the one
 * generic case: its adapter receives the element type taken from the type argument.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * TypeAdapterFactory for Gson that provides Stag-style type adapters for the config classes.
 */
public final class StagFactory implements TypeAdapterFactory {

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Only the raw class is compared; type arguments matter only in the ConfigEntry branch.
    Class<? super T> rawType = type.getRawType();

    if (rawType == AuthConfig.class) {
      // The unchecked cast holds because rawType equals this adapter's target class, so T is that
      // class.
      return (TypeAdapter<T>) new AuthConfigAdapter(gson);
    }
    if (rawType == HelpWebConfigDto.class) {
      return (TypeAdapter<T>) new HelpConfigAdapter(gson);
    }
    if (rawType == ConfigProvider.class) {
      return (TypeAdapter<T>) new DistributionTypeAdapter(gson);
    }
    if (rawType == AppConfig.class) {
      return (TypeAdapter<T>) new AppConfigAdapter(gson);
    }
    if (rawType == BigfootConfig.class) {
      return (TypeAdapter<T>) new BigfootConfigAdapter(gson);
    }
    if (rawType == AnalyticsConfig.class) {
      return (TypeAdapter<T>) new AnalyticsConfigTypeAdapter(gson);
    }
    if (rawType == ServerConfig.class) {
      return (TypeAdapter<T>) new ServerConfigTypeAdapter(gson);
    }
    if (rawType == AppInfo.class) {
      return (TypeAdapter<T>) new AppInfoAdapter(gson);
    }
    if (rawType == PlanType.class) {
      return (TypeAdapter<T>) new PlanTypeAdapter(gson);
    }
    if (rawType == RootConfig.class) {
      return (TypeAdapter<T>) new RootConfigAdapter(gson);
    }
    if (rawType == AdjustConfig2.class) {
      return (TypeAdapter<T>) new AdjustConfigTypeAdapter(gson);
    }
    if (rawType == AdsConfig.class) {
      return (TypeAdapter<T>) new AdRevenueConfigTypeAdapter(gson);
    }
    if (rawType == AnalyticsConfig2.class) {
      return (TypeAdapter<T>) new AnalyticsConfigAdapter(gson);
    }
    // Example: a request for ConfigEntry<AppConfig> passes AppConfig as childType, while a raw
    // ConfigEntry has no type arguments and falls back to Object.
    if (rawType == ConfigEntry.class) {
      Type configEntryType = type.getType();
      if (configEntryType instanceof ParameterizedType) {
        // Only the first type argument is used.
        Type childType = ((ParameterizedType) configEntryType).getActualTypeArguments()[0];
        return new ConfigResponseAdapter(gson, childType);
      } else {
        Type childType = TypeToken.get(Object.class).getType();
        return new ConfigResponseAdapter(gson, childType);
      }
    }
    if (rawType == PurchaseMode.class) {
      return (TypeAdapter<T>) new ProductScopeTypeAdapter(gson);
    }
    if (rawType == ConsentConfig.class) {
      return (TypeAdapter<T>) new ConsentConfigAdapter(gson);
    }
    if (rawType == TransactionConfig.class) {
      return (TypeAdapter<T>) new TransactionConfigAdapter(gson);
    }

    // Returning null here will act as a passthrough to allow falling back to any other
    // registered type adapters w/ Gson if this case is not handled
    return null;
  }
}
