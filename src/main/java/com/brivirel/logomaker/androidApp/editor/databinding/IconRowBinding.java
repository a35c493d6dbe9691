/*
 * Holds typed references to a LinearLayoutCompat root and its left, center and right ImageView
 * children. bind looks them up left to right and returns a binding only when all three exist;
 * otherwise it throws for the first missing one.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;

public final class IconRowBinding implements ViewBinding {
    public final ImageView centerIcon;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
  private final LinearLayoutCompat rootView;

  public IconRowBinding(LinearLayoutCompat rootView, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon) {
      this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayoutCompat, or the cast at construction throws even when every icon
   * is found.
   */
  public static IconRowBinding bind(View rootView) {
    // id tracks the lookup in progress, so if centerIcon is missing the message reports
    // EditorViewIds.centerIcon.
    int id = EditorViewIds.leftIcon;
    ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (leftIcon != null) {
      id = EditorViewIds.centerIcon;
      ImageView centerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (centerIcon != null) {
        id = EditorViewIds.rightIcon;
        ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (rightIcon != null) {
          return new IconRowBinding((LinearLayoutCompat) rootView, leftIcon, centerIcon, rightIcon);
        }
      }
    }
    // Reached only after a null lookup; the resource name makes the message readable.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
