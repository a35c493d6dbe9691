/*
 * Names three dashboard tabs; their declaration order fixes each ordinal.
 */
package com.brivirel.logomaker.androidApp.dashboard.data.entity;

public enum DashboardTab {
    Categories,
    Dashboard,
    Search
}
