/*
 * An empty document-data value built by passing null to DocumentDataBase, with a shared INSTANCE.
 */
package com.brivirel.logomaker.androidApp.editor.model.data;

public final class EmptyState extends DocumentDataBase {
	public static final EmptyState INSTANCE = new EmptyState();

	public EmptyState() {super(null);}
}
