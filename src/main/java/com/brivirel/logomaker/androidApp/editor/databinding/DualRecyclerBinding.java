/*
 * Binds a LinearLayout root to its two RecyclerView children, which bind looks up by id and the
 * constructor stores as public final fields.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;

public final class DualRecyclerBinding implements ViewBinding {

  public final RecyclerView primaryList;

  public final RecyclerView secondaryList;

  private final LinearLayout rootView;

  public DualRecyclerBinding(LinearLayout rootView, RecyclerView primaryList,
      RecyclerView secondaryList) {
    this.rootView = rootView;

    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up primaryList first, then secondaryList. id always holds the id of the lookup last
   * tried, so the exception names whichever list is missing first; if both are absent, primaryList
   * is reported.
   */
  public static DualRecyclerBinding bind(View rootView) {

    int id = EditorViewIds.primaryList;
    RecyclerView primaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (primaryList != null) {
      id = EditorViewIds.secondaryList;
      RecyclerView secondaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryList != null) {

        // The cast to LinearLayout runs only after both lists are found, so a root of another type
        // throws ClassCastException only at this point.
        return new DualRecyclerBinding((LinearLayout) rootView, primaryList, secondaryList);
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
