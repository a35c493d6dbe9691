/*
 * Builds the export sheet's binding from its root by looking up the header, a label and the
 * quality settings panel in that order, binding the two panels through their own bind methods.
 * Each lookup first stores its id in one variable, so the single throw at the end names whichever
 * view was missing. A missing view raises NullPointerException, and a view of the wrong class
 * raises ClassCastException where it is assigned.
 */
package com.brivirel.logomaker.androidApp.export.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.export.ExportViewIds;

/**
 * Top-level binding for the export sheet, which nests the header binding and the settings binding.
 */
public final class FragmentExportBinding implements ViewBinding {

  @NonNull
  public final CoordinatorLayout rootLayout;

  public final ExportBinding exportContent;

  public final TextView label;

  public final ExportSettingsBinding qualitySettings;

  public final CoordinatorLayout rootExportCoordinatorLayout;

  /**
   * The parameters headerBinding and panelBinding are stored as exportContent and qualitySettings.
   */
  public FragmentExportBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull ExportBinding headerBinding, @NonNull TextView label,
      @NonNull ExportSettingsBinding panelBinding, @NonNull CoordinatorLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.exportContent = headerBinding;
    this.label = label;
    this.qualitySettings = panelBinding;
    this.rootExportCoordinatorLayout = contentLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentExportBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block replaces a chain of else branches: each missing view breaks out with id
    // set, and success returns from inside the block.
    missingId: {
      id = ExportViewIds.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Binding the header checks its whole subtree, so a missing view deep inside can fail this
      // call with that view's id.
      ExportBinding headerBinding = ExportBinding.bind(headerView);

      id = ExportViewIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ExportViewIds.panel;
      View panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }
      ExportSettingsBinding panelBinding = ExportSettingsBinding.bind(panelView);

      // The content layout is the root itself, so contentLayout and rootLayout refer to the same
      // object.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      // The root is cast only after every child lookup, so a missing child is reported before a
      // root of the wrong class.
      return new FragmentExportBinding((CoordinatorLayout) rootView, headerBinding, label, panelBinding,
          contentLayout);
    }
    // Only reached through a break, when id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
