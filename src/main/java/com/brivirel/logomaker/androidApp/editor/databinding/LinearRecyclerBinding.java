/*
 * Wraps a LinearLayout root whose required RecyclerView child is found under
 * EditorViewIds.linearList and exposed as listView.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;

public final class LinearRecyclerBinding implements ViewBinding {

  public final RecyclerView listView;

  private final LinearLayout rootView;

  public LinearRecyclerBinding(LinearLayout rootView, RecyclerView listView) {
    this.rootView = rootView;

    this.listView = listView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LinearRecyclerBinding bind(View rootView) {

    int id = EditorViewIds.linearList;
    RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    // A missing list makes bind throw before the root is cast. The error for an absent child is
    // therefore a NullPointerException naming linearList, not a ClassCastException.
    if (listView == null) {
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    return new LinearRecyclerBinding((LinearLayout) rootView, listView);
  }
}
