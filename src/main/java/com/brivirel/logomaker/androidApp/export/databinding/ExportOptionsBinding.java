/*
 * Binds the export options panel. bind finds each required child of the root ConstraintLayout by
 * id in a fixed order, wraps the simple-root subtree in its own binding, and hands the views to
 * the constructor. The first view not found ends the search, and an exception names its resource.
 * Only some of the found views are kept as public fields.
 */
package com.brivirel.logomaker.androidApp.export.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.base.databinding.SimpleRootBinding;
import com.brivirel.logomaker.androidApp.export.ExportViewIds;

public final class ExportOptionsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootLayout;

  public final View dotView;

  public final TextView qualityPanel;

  public final TextView qualityValueTextView;

  public final CheckBox transparentCheckBox;

  public final TextView transparentOption;

  /**
   * Stored fields: divider2 becomes dotView, titleText becomes qualityPanel, subtitleText becomes
   * qualityValueTextView, checkBox becomes transparentCheckBox and hintText becomes
   * transparentOption. bind requires divider, rootBinding and textView10, but they are not kept.
   */
  public ExportOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull SimpleRootBinding rootBinding, @NonNull View divider2, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView textView10, @NonNull CheckBox checkBox,
      @NonNull TextView hintText) {
    this.rootLayout = rootView;
    this.dotView = divider2;
    this.qualityPanel = titleText;
    this.qualityValueTextView = subtitleText;
    this.transparentCheckBox = checkBox;
    this.transparentOption = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ExportOptionsBinding bind(@NonNull View rootView) {
    int id;
    // After any break, id still holds the id that failed, which the code after the block reports.
    missingId: {
      id = ExportViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ExportViewIds.simpleRoot;
      View simpleRootView = ViewBindings.findChildViewById(rootView, id);
      if (simpleRootView == null) {
        break missingId;
      }
      // SimpleRootBinding.bind runs before the remaining children are checked, so its own failure
      // surfaces first.
      SimpleRootBinding rootBinding = SimpleRootBinding.bind(simpleRootView);

      id = ExportViewIds.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = ExportViewIds.optionsTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ExportViewIds.optionsSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ExportViewIds.optionsText;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = ExportViewIds.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ExportViewIds.optionsHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new ExportOptionsBinding((ConstraintLayout) rootView, divider, rootBinding, divider2,
          titleText, subtitleText, textView10, checkBox, hintText);
    }
    // Converts the failing id to its resource name, so the message is the fixed prefix followed by
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
