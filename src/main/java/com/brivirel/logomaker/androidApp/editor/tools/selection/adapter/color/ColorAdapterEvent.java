/*
 * Enumerates color adapter events: SelectionUpdate and ColorUpdate, with no attached data.
 */
package com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.color;

public enum ColorAdapterEvent {
    SelectionUpdate, ColorUpdate
}
