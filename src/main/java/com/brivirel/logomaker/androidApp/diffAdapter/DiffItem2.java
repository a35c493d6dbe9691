/*
 * Declares an interface whose implementers report an int item type through getItemType.
 */
package com.brivirel.logomaker.androidApp.diffAdapter;

public interface DiffItem2 {
    int getItemType();
}
