/*
 * Binds the export settings screen, whose root is a ConstraintLayout holding a screen-root
 * section, four text views and two radio buttons. bind searches for them in order and builds a
 * ScreenRootBinding for the screen-root subtree first. It throws, naming the first id it cannot
 * find; otherwise the constructor keeps the text views and radio buttons as public fields.
 */
package com.brivirel.logomaker.androidApp.export.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.base.databinding.ScreenRootBinding;
import com.brivirel.logomaker.androidApp.export.ExportViewIds;

public final class ExportSettingsBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  public final TextView mediumOptionPanel;

  public final TextView mediumOptionLabel;

  public final TextView highOptionLabel;

  public final TextView highOptionPanel;

  public final RadioButton radioButtonMedium;

  public final RadioButton radioButtonHigh;

  /**
   * titleText is stored as mediumOptionPanel, label as mediumOptionLabel, textView5 as
   * highOptionLabel and hintText as highOptionPanel. screenRootBinding is accepted but not kept.
   */
  public ExportSettingsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ScreenRootBinding screenRootBinding, @NonNull TextView titleText,
      @NonNull TextView label, @NonNull TextView textView5, @NonNull TextView hintText,
      @NonNull RadioButton mediumRadio, @NonNull RadioButton highRadio) {
    this.rootLayout = rootLayout;
    this.mediumOptionPanel = titleText;
    this.mediumOptionLabel = label;
    this.highOptionLabel = textView5;
    this.highOptionPanel = hintText;
    this.radioButtonMedium = mediumRadio;
    this.radioButtonHigh = highRadio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ExportSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the failing id; only a full pass
    // reaches the return.
    missingId: {
      id = ExportViewIds.screenRoot;
      View screenRootView = ViewBindings.findChildViewById(rootView, id);
      if (screenRootView == null) {
        break missingId;
      }
      // The nested bind may throw for its own missing children before any text view or radio
      // button here is looked up.
      ScreenRootBinding screenRootBinding = ScreenRootBinding.bind(screenRootView);

      id = ExportViewIds.settingsTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ExportViewIds.settingsLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ExportViewIds.sizeLabel;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = ExportViewIds.settingsHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ExportViewIds.mediumRadio;
      RadioButton mediumRadio = ViewBindings.findChildViewById(rootView, id);
      if (mediumRadio == null) {
        break missingId;
      }

      id = ExportViewIds.highRadio;
      RadioButton highRadio = ViewBindings.findChildViewById(rootView, id);
      if (highRadio == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other view type throws a ClassCastException.
      return new ExportSettingsBinding((ConstraintLayout) rootView, screenRootBinding, titleText,
          label, textView5, hintText, mediumRadio, highRadio);
    }
    // Builds the error text from the resource name of the id left by the break; for example, a
    // missing high radio button reports the name of ExportViewIds.highRadio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
