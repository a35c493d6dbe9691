/*
 * Binds a rotation control laid out in a FrameLayout: two images, a title, a RotationView and an
 * ObservableHorizontalScrollView. bind finds the children by id in order. The root itself is used
 * as the container argument, so it is never looked up. A missing child makes bind throw naming its
 * id.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;
import com.brivirel.logomaker.androidApp.editor.tools.rotate.ObservableHorizontalScrollView;
import com.brivirel.logomaker.androidApp.editor.tools.rotate.RotationView;

public final class RotationBinding implements ViewBinding {

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final TextView titleText;

  public final RotationView rotationView;

  public final ObservableHorizontalScrollView scrollView;

  private final FrameLayout rootView;

  public RotationBinding(FrameLayout rootView, ImageView leftImage, ImageView rightImage,
      FrameLayout container, TextView titleText, RotationView rotationView,
      ObservableHorizontalScrollView scrollView) {
    this.rootView = rootView;

    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.titleText = titleText;
    this.rotationView = rotationView;
    this.scrollView = scrollView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RotationBinding bind(View rootView) {

    int id = EditorViewIds.leftImage;
    ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (leftImage != null) {
      id = EditorViewIds.rightImage;
      ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImage != null) {
        // The root is cast here, after leftImage and rightImage are found; a root that is not a
        // FrameLayout throws ClassCastException at this step, before the title is searched.
        FrameLayout container = (FrameLayout) rootView;

        id = EditorViewIds.rotationTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          id = EditorViewIds.rotationView;
          RotationView rotationView = (RotationView) ViewBindings.findChildViewById(rootView, id);
          if (rotationView != null) {
            id = EditorViewIds.rotationScroll;
            ObservableHorizontalScrollView scrollView =
                (ObservableHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView != null) {

              // container is passed as both the root and the container argument because both are
              // the same root view.
              return new RotationBinding(container, leftImage, rightImage, container, titleText,
                  rotationView, scrollView);
            }
          }
        }
      }
    }
    // id is the one assigned last, such as EditorViewIds.rotationScroll when every other child
    // exists but the scroll view is missing.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
