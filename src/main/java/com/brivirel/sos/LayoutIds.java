/*
 * Holds layout resource ids; the button views in this document inflate three of them.
 */
package com.brivirel.sos;

public final class LayoutIds {
   public static final int offerLayout = 2131493123;
   public static final int fullSubscriptionButtonLayout = 2131493126;
   public static final int initialSubscriptionButtonLayout = 2131493139;
   public static final int trialButtonLayout = 2131493140;
}
