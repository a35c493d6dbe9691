/*
 * Holds typed references to a LinearLayoutCompat root and the five ImageView children of an icon
 * row, so callers skip repeated lookups. The static bind method looks the children up in order,
 * first to fifth, and builds the binding only when all five are found. The first lookup that
 * returns null stops the chain and ends in an exception naming that child.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;

public final class FiveIconBinding implements ViewBinding {
    public final ImageView fifthIcon;
    public final ImageView firstIcon;
    public final ImageView fourthIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
  private final LinearLayoutCompat rootView;

  public FiveIconBinding(LinearLayoutCompat rootView, ImageView firstIcon, ImageView secondIcon,
      ImageView thirdIcon, ImageView fourthIcon, ImageView fifthIcon) {
      this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Casts rootView to LinearLayoutCompat when it builds the binding, so a root of another type
   * fails with ClassCastException even when all five icons exist.
   */
  public static FiveIconBinding bind(View rootView) {
    // id is reassigned before each lookup so that, on failure, it still names the child that was
    // missing. For example, if thirdIcon is absent, id holds EditorViewIds.thirdIcon.
    int id = EditorViewIds.firstIcon;
    ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (firstIcon != null) {
      id = EditorViewIds.secondIcon;
      ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon != null) {
        id = EditorViewIds.thirdIcon;
        ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (thirdIcon != null) {
          id = EditorViewIds.fourthIcon;
          ImageView fourthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (fourthIcon != null) {
            id = EditorViewIds.fifthIcon;
            ImageView fifthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fifthIcon != null) {
              return new FiveIconBinding((LinearLayoutCompat) rootView, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon);
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName turns the numeric id into a
    // readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
