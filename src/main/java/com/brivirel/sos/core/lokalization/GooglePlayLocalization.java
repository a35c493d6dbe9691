/*
 * LocalizedResource whose id is fixed at construction to the Google Play resource from
 * LocalizationIds.
 */
package com.brivirel.sos.core.lokalization;

import com.brivirel.sos.LocalizationIds;

public final class GooglePlayLocalization implements LocalizedResource {
  public final int resId;

  @Override
  public int getResId() {
    return this.resId;
  }

  public GooglePlayLocalization() {
    this.resId = LocalizationIds.googlePlayResource;
  }
}
