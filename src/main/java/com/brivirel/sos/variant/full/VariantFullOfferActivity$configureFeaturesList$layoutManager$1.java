package com.brivirel.sos.variant.full;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager for the features list; canScrollVertically() is overridden to always return false.
 */
public final class VariantFullOfferActivity$configureFeaturesList$layoutManager$1 extends LinearLayoutManager {
  @Override
  public boolean canScrollVertically() {
    return false;
  }

  protected VariantFullOfferActivity$configureFeaturesList$layoutManager$1() {
    super((Context)null);
  }
}
