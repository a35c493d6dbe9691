/*
 * Styleable attribute arrays and indices that the rounded text views read with
 * obtainStyledAttributes; each array holds one attribute, so index 0 reads it.
 */
package com.brivirel.sos;

public final class StyleableIds {
   public static final int expandedElevationAttr = 0;
   public static final int cornerRadiusAttr = 0;
   public static final int[] expandableTextAttrs = new int[]{2130903415};
   public static final int[] roundedTextAttrs = new int[]{2130903307};
}
