/*
 * LinearLayoutManager that always reports it cannot scroll vertically, so the list it lays out
 * does not scroll on its own.
 */
package com.brivirel.sos.variant.initial;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class VariantInitialOfferActivity$configureFeaturesList$layoutManager$1 extends LinearLayoutManager {
  @Override
  public boolean canScrollVertically() {
    return false;
  }

  protected VariantInitialOfferActivity$configureFeaturesList$layoutManager$1() {
    super((Context)null);
  }
}
