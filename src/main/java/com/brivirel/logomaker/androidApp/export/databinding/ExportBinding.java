/*
 * Holds typed references to the views of the export screen, found under a root ConstraintLayout.
 * The static bind method looks up each required child by id in a fixed order, builds the nested
 * options and footer bindings from their subtrees, and passes everything to the constructor. A
 * missing view stops the lookup and raises an exception naming its resource. Once built, the
 * fields never change.
 */
package com.brivirel.logomaker.androidApp.export.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.view.CanvasFrameLayout;
import com.brivirel.logomaker.androidApp.export.ExportViewIds;

public final class ExportBinding implements ViewBinding {

  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  public final ImageView previewImageView;

  public final CanvasFrameLayout canvasFrameLayout;

  public final ImageView backImageView;

  public final ExportOptionsBinding exportSettings;

  public final TextView exportTextView;

  public final ImageView closeButton;

  public final ImageView nextButton;

  public final ExportFooterBinding watermark;

  /**
   * Some arguments are stored under other names: shareImage becomes backImageView, titleText
   * becomes exportTextView, saveButton becomes nextButton and toolbarBinding becomes watermark.
   * The constructor accepts simpleRootView and subtitle but does not keep them.
   */
  public ExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView previewImage, @NonNull CanvasFrameLayout canvasLayout,
      @NonNull ImageView shareImage, @NonNull View simpleRootView,
      @NonNull ExportOptionsBinding optionsBinding, @NonNull TextView titleText,
      @NonNull TextView subtitle, @NonNull ImageView closeButton, @NonNull ImageView saveButton,
      @NonNull ExportFooterBinding toolbarBinding) {
    this.rootLayout = rootView;
    this.previewImageView = previewImage;
    this.canvasFrameLayout = canvasLayout;
    this.backImageView = shareImage;
    this.exportSettings = optionsBinding;
    this.exportTextView = titleText;
    this.closeButton = closeButton;
    this.nextButton = saveButton;
    this.watermark = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ExportBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names the first view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block; reaching the return inside means every
    // view was found.
    missingId: {
      id = ExportViewIds.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = ExportViewIds.canvasLayout;
      CanvasFrameLayout canvasLayout = ViewBindings.findChildViewById(rootView, id);
      if (canvasLayout == null) {
        break missingId;
      }

      id = ExportViewIds.shareImage;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = ExportViewIds.simpleRoot;
      View simpleRootView = ViewBindings.findChildViewById(rootView, id);
      if (simpleRootView == null) {
        break missingId;
      }

      id = ExportViewIds.options;
      View optionsView = ViewBindings.findChildViewById(rootView, id);
      if (optionsView == null) {
        break missingId;
      }
      // Binding the options subtree can throw on its own if one of its children is missing, before
      // the remaining views here are checked.
      ExportOptionsBinding optionsBinding = ExportOptionsBinding.bind(optionsView);

      id = ExportViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ExportViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ExportViewIds.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ExportViewIds.saveButton;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ExportViewIds.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // ExportFooterBinding.bind casts toolbarView to LinearLayout, so a view of another type
      // fails there with ClassCastException.
      ExportFooterBinding toolbarBinding = ExportFooterBinding.bind(toolbarView);

      // The cast requires the root to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new ExportBinding((ConstraintLayout) rootView, previewImage, canvasLayout, shareImage,
          simpleRootView, optionsBinding, titleText, subtitle, closeButton, saveButton,
          toolbarBinding);
    }
    // Reached only after a break. getResourceName turns the numeric id into its resource name for
    // the message, so a missing subtitle reports that view's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
