/*
 * Declares a tag selection mode enum whose only constant is Selection.
 */
package com.brivirel.logomaker.androidApp.dashboard.search.list.tags;

public enum TagSelectionMode {
    Selection
}
