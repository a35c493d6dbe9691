/*
 * Wraps a FrameLayout whose single required child is a RecyclerView found under
 * EditorViewIds.frameRecycler. bind throws if that child is missing and otherwise returns a
 * binding exposing it.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;

public final class FrameRecyclerBinding implements ViewBinding {

  public final RecyclerView recyclerView;

  private final FrameLayout rootView;

  public FrameRecyclerBinding(FrameLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;

    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FrameRecyclerBinding bind(View rootView) {

    int id = EditorViewIds.frameRecycler;
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    // With only one view to find, bind fails at once instead of nesting checks; the message still
    // carries the resource name of the missing id.
    if (recyclerView == null) {
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The cast runs after the lookup, so a root that is not a FrameLayout throws
    // ClassCastException only once the list has been found.
    return new FrameRecyclerBinding((FrameLayout) rootView, recyclerView);
  }
}
