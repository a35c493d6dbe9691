/*
 * Binds a horizontally scrolling strip of five icon-and-text pairs laid out by a Flow helper. Each
 * public icon field takes the view found under the id for the same position. bind requires the
 * flow and all ten child views, searching the flow first and then the icon and text of each pair
 * in turn. It throws naming the first id that is absent. The constructor stores the root and the
 * five icons.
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

public final class ImageTextFlowBinding implements ViewBinding {

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final ImageView fourthIcon;

  public final ImageView fifthIcon;

  private final HorizontalScrollView rootView;

  public ImageTextFlowBinding(HorizontalScrollView rootView, Flow toolsFlow, ImageView firstIcon,
      TextView firstText, ImageView secondIcon, TextView secondText, ImageView thirdIcon,
      TextView thirdText, ImageView fourthIcon, TextView fourthText, ImageView fifthIcon,
      TextView fifthText) {
    this.rootView = rootView;

    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
  }

  @Override
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * id is reassigned before every lookup, which makes the shared throw below report the first
   * missing view. With the flow and the first three pairs present but fourthIcon absent, control
   * drops out at that check with id equal to EditorViewIds.fourthIcon.
   */
  public static ImageTextFlowBinding bind(View rootView) {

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
              id = EditorViewIds.thirdIcon;
              ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
              if (thirdIcon != null) {
                id = EditorViewIds.thirdText;
                TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (thirdText != null) {
                  id = EditorViewIds.fourthIcon;
                  ImageView fourthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                  if (fourthIcon != null) {
                    id = EditorViewIds.fourthText;
                    TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (fourthText != null) {
                      id = EditorViewIds.fifthIcon;
                      ImageView fifthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                      if (fifthIcon != null) {
                        id = EditorViewIds.fifthText;
                        TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (fifthText != null) {

                          // Reached only when all eleven lookups are non-null; the root must be a
                          // HorizontalScrollView or the cast throws ClassCastException.
                          return new ImageTextFlowBinding((HorizontalScrollView) rootView, toolsFlow,
                              firstIcon, firstText, secondIcon, secondText, thirdIcon, thirdText,
                              fourthIcon, fourthText, fifthIcon, fifthText);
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
    // The resource name is resolved from id only on failure, turning the numeric id into a
    // readable name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
