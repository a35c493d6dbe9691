package com.brivirel.android.event.manual;

/** Marker interface for premium related events. */
public interface PremiumEvent {}
