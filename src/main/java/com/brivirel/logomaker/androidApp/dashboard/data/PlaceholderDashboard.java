/*
 * Shared DashboardEvent subtype instance, constructed by passing null to its superclass.
 */
package com.brivirel.logomaker.androidApp.dashboard.data;

public final class PlaceholderDashboard extends DashboardEvent {
    public static final PlaceholderDashboard INSTANCE = new PlaceholderDashboard();

    public PlaceholderDashboard() {
        super(null);
    }
}
