/*
 * Ties together the main editor screen: a CoordinatorLayout root, plain views such as the add
 * button, editor frame, overlay and canvas image, and five included sub-layouts. Each sub-layout
 * is wrapped by its own binding's bind method. Lookups run in a fixed order, and each included
 * layout is bound as soon as it is found, so a failure inside a nested bind surfaces before later
 * siblings are searched. A missing direct child ends in a NullPointerException naming the id that
 * was being looked up.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;
import com.brivirel.logomaker.androidApp.editor.view.EditorFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class EditorMainBinding implements ViewBinding {

  /**
   * Nested binding over the included app bar layout; the views inside that layout are reached
   * through this object rather than through fields of this class.
   */
  public final EditorTextBinding appBar;

  public final FloatingActionButton addButton;

  public final EditorImageRowBinding bottomSheet;

  public final EditorFrameLayout editorFrame;

  public final EditorListFragmentBinding toolsPanel;

  public final EditorTextPairBinding layersPanel;

  public final View overlay;

  /**
   * Same object as the root returned by getRoot, because bind passes the cast root for both
   * parameters.
   */
  public final CoordinatorLayout coordinatorRoot;

  public final EditorFragmentBinding zoomControls;

  public final EditorImagePairBinding menuBar;

  public final ImageView canvasImage;

  private final CoordinatorLayout rootView;

  public EditorMainBinding(CoordinatorLayout rootView, EditorTextBinding appBar,
      FloatingActionButton addButton, EditorImageRowBinding bottomSheet,
      EditorFrameLayout editorFrame, EditorListFragmentBinding toolsPanel,
      EditorTextPairBinding layersPanel, View overlay, CoordinatorLayout coordinatorRoot,
      EditorFragmentBinding zoomControls, EditorImagePairBinding menuBar, ImageView canvasImage) {
    this.rootView = rootView;

    this.appBar = appBar;
    this.addButton = addButton;
    this.bottomSheet = bottomSheet;
    this.editorFrame = editorFrame;
    this.toolsPanel = toolsPanel;
    this.layersPanel = layersPanel;
    this.overlay = overlay;
    this.coordinatorRoot = coordinatorRoot;
    this.zoomControls = zoomControls;
    this.menuBar = menuBar;
    this.canvasImage = canvasImage;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Included layouts are found as plain Views and handed to the matching binding's bind, which
   * runs its own lookups. That nested bind can throw for its own missing ids, and its message then
   * names an id inside the included layout rather than one of the ids listed here.
   */
  public static EditorMainBinding bind(View rootView) {

    int id = EditorViewIds.appBar;
    View appBarView = ViewBindings.findChildViewById(rootView, id);
    if (appBarView != null) {
      EditorTextBinding appBar = EditorTextBinding.bind(appBarView);
      id = EditorViewIds.addButton;
      FloatingActionButton addButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addButton != null) {
        id = EditorViewIds.bottomSheet;
        View bottomSheetView = ViewBindings.findChildViewById(rootView, id);
        if (bottomSheetView != null) {
          EditorImageRowBinding bottomSheet = EditorImageRowBinding.bind(bottomSheetView);
          id = EditorViewIds.editorFrame;
          EditorFrameLayout editorFrame = (EditorFrameLayout) ViewBindings.findChildViewById(rootView, id);
          if (editorFrame != null) {
            id = EditorViewIds.toolsPanel;
            View toolsPanelView = ViewBindings.findChildViewById(rootView, id);
            if (toolsPanelView != null) {
              EditorListFragmentBinding toolsPanel = EditorListFragmentBinding.bind(toolsPanelView);
              id = EditorViewIds.layersPanel;
              View layersPanelView = ViewBindings.findChildViewById(rootView, id);
              if (layersPanelView != null) {
                EditorTextPairBinding layersPanel = EditorTextPairBinding.bind(layersPanelView);
                id = EditorViewIds.overlay;
                View overlay = ViewBindings.findChildViewById(rootView, id);
                if (overlay != null) {
                  // The root itself serves as coordinatorRoot. This cast happens only after
                  // overlay is found, so a root of the wrong type throws ClassCastException here
                  // rather than at the start of bind.
                  CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

                  id = EditorViewIds.zoomControls;
                  View zoomControlsView = ViewBindings.findChildViewById(rootView, id);
                  if (zoomControlsView != null) {
                    EditorFragmentBinding zoomControls =
                        EditorFragmentBinding.bind(zoomControlsView);
                    id = EditorViewIds.menuBar;
                    View menuBarView = ViewBindings.findChildViewById(rootView, id);
                    if (menuBarView != null) {
                      EditorImagePairBinding menuBar = EditorImagePairBinding.bind(menuBarView);
                      id = EditorViewIds.canvasImage;
                      ImageView canvasImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                      if (canvasImage != null) {
                        // coordinatorRoot is passed twice, once as the root and once for the
                        // public field, so both refer to the same view.
                        return new EditorMainBinding(coordinatorRoot, appBar, addButton, bottomSheet,
                            editorFrame, toolsPanel, layersPanel, overlay, coordinatorRoot,
                            zoomControls, menuBar, canvasImage);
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
    // id here is the one assigned last above. For instance, if every lookup succeeds up to menuBar
    // but canvasImage is absent, the message names EditorViewIds.canvasImage.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
