/*
 * Shared DashboardSearchEvent subtype instance, constructed by passing null to its superclass.
 */
package com.brivirel.logomaker.androidApp.dashboard.data;

public final class ErrorDashboard extends DashboardSearchEvent {
    public static final ErrorDashboard INSTANCE = new ErrorDashboard();

    public ErrorDashboard() {
        super(null);
    }
}
