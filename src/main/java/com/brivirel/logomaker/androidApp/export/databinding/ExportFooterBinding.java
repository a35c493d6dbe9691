/*
 * Wraps a single LinearLayout as the view binding for the export footer; bind casts the given view
 * and stores it in both fields.
 */
package com.brivirel.logomaker.androidApp.export.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ExportFooterBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  public final LinearLayout rootWatermarkLayout;

  public ExportFooterBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.rootWatermarkLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ExportFooterBinding bind(@NonNull View rootView) {
    // Rejects null with an exception naming the parameter; the cast alone would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the content layout, so rootLayout and rootWatermarkLayout refer to
    // the same view.
    LinearLayout contentLayout = (LinearLayout) rootView;

    return new ExportFooterBinding((LinearLayout) rootView, contentLayout);
  }

}
