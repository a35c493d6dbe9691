/*
 * Creates an event whose unique name adds the orientation, e.g. "Orientation Used Landscape"; any
 * non-landscape value, undefined included, is stored as "Portrait".
 */
package com.brivirel.android.event.configuration;

import android.content.res.Configuration;

import com.brivirel.android.event.Event2;

public class OrientationEvent extends Event2 {
    public OrientationEvent(int orientation) {
        super("Orientation Used", "Orientation");
        mData.putString("Orientation", orientation == Configuration.ORIENTATION_LANDSCAPE ? "Landscape" : "Portrait");
    }
}
