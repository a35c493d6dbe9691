/*
 * Binds a horizontally scrolling strip of five icon-and-text pairs laid out with a
 * ConstraintLayout Flow helper. bind requires the flow and all ten icon and text views to be
 * present, checked in order, before it builds the binding. The constructor stores the root and
 * four of the icons. Field names do not match view ids one to one: the views found under the
 * third-pair ids go into the spare parameters, and each later pair is stored one position lower.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;

public final class FlowImageTextBinding implements ViewBinding {

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  /**
   * Holds the view found under EditorViewIds.fourthIcon, not EditorViewIds.thirdIcon.
   */
  public final ImageView thirdIcon;

  /**
   * Holds the view found under EditorViewIds.fifthIcon.
   */
  public final ImageView fourthIcon;

  private final HorizontalScrollView rootView;

  public FlowImageTextBinding(HorizontalScrollView rootView, Flow toolsFlow, ImageView firstIcon,
      TextView firstText, ImageView secondIcon, TextView secondText, ImageView spareIcon,
      TextView spareText, ImageView thirdIcon, TextView thirdText, ImageView fourthIcon,
      TextView fourthText) {
    this.rootView = rootView;

    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
  }

  @Override
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Eleven lookups run in sequence, each guarded by a null check, and id is updated before each
   * one so the failure path can name the first missing view. For example, if the flow, the first
   * pair and secondIcon exist but secondText does not, the message names EditorViewIds.secondText.
   */
  public static FlowImageTextBinding bind(View rootView) {

    int id = EditorViewIds.toolsFlow;
    Flow toolsFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
    if (toolsFlow != null) {
      id = EditorViewIds.firstIcon;
      ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon != null) {
        id = EditorViewIds.firstText;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
          id = EditorViewIds.secondIcon;
          ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (secondIcon != null) {
            id = EditorViewIds.secondText;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
              // The pair under the third ids goes into the spare locals. From here on, each local
              // is named one position below the id it is looked up with.
              id = EditorViewIds.thirdIcon;
              ImageView spareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
              if (spareIcon != null) {
                id = EditorViewIds.thirdText;
                TextView spareText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (spareText != null) {
                  id = EditorViewIds.fourthIcon;
                  ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                  if (thirdIcon != null) {
                    id = EditorViewIds.fourthText;
                    TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (thirdText != null) {
                      id = EditorViewIds.fifthIcon;
                      ImageView fourthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                      if (fourthIcon != null) {
                        id = EditorViewIds.fifthText;
                        TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (fourthText != null) {

                          // Reached only when all eleven views are found; the root must be a
                          // HorizontalScrollView or the cast throws ClassCastException.
                          return new FlowImageTextBinding((HorizontalScrollView) rootView, toolsFlow, firstIcon, firstText, secondIcon, secondText, spareIcon, spareText, thirdIcon, thirdText, fourthIcon, fourthText);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
