/*
 * Each constant copies an R.string id, so it is an int to resolve through Android resources rather
 * than the text itself; the two store constants name the messages shown when a store is
 * unavailable.
 */
package com.brivirel.sos;

import com.brivirel.logo.maker.R;

/**
 * String ids of the offer screens' error messages and store names.
 */
public final class LocalizationIds {
   public static final int DEFAULT_ERROR = R.string.sos_default_error;
   public static final int NETWORK_ERROR = R.string.sos_network_error;
   public static final int PURCHASE_ERROR = R.string.sos_purchase_error;
   public static final int errorTitle = R.string.sos_error_title;
   public static final int googlePlayResource = R.string.sos_google_play_unavailable;
   public static final int huaweiResource = R.string.sos_huawei_unavailable;
}
