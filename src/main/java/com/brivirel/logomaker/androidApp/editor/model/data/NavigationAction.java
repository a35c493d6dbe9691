/*
 * The two navigation choices the editor can raise: going back or going to export.
 */
package com.brivirel.logomaker.androidApp.editor.model.data;

public enum NavigationAction {
	GoBack,
	GoExport
}
