/*
 * Contract for building a ScreenVariant from a string id and a deep-link Uri.
 */
package com.brivirel.sos;

import android.net.Uri;

import com.brivirel.sos.variant.ScreenVariant;

public interface ScreenVariantFactory {
  ScreenVariant createVariant(String id, Uri deepLink);
}
