/*
 * LocalizedResource whose id is fixed at construction to LocalizationIds' Huawei resource.
 */
package com.brivirel.sos.core.lokalization;

import com.brivirel.sos.LocalizationIds;

public final class HuaweiLocalization implements LocalizedResource {
  public final int resId;

  @Override
  public int getResId() {
    return this.resId;
  }

  public HuaweiLocalization() {
    this.resId = LocalizationIds.huaweiResource;
  }
}
