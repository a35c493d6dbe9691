/*
 * Enumerates selection adapter events; its only constant is SelectionUpdate.
 */
package com.brivirel.logomaker.androidApp.editor.tools.selection.adapter;

public enum SelectionAdapterEvent {
    SelectionUpdate
}
