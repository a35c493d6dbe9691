/*
 * Declares an empty final class with no members that cannot be subclassed.
 */
package com.brivirel.logomaker.androidApp.diffAdapter;

public final class DiffAdapterHelper {
}
