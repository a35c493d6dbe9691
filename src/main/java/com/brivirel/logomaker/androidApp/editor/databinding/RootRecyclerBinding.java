/*
 * Binds a layout whose root view is itself the RecyclerView, so there are no child lookups and
 * getRoot and recyclerView return the same object.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class RootRecyclerBinding implements ViewBinding {

  public final RecyclerView recyclerView;

  private final RecyclerView rootView;

  public RootRecyclerBinding(RecyclerView rootView, RecyclerView recyclerView) {
    this.rootView = rootView;

    this.recyclerView = recyclerView;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static RootRecyclerBinding bind(View rootView) {

    // With no child lookup there is no id to report, so a null root is rejected here with a
    // message naming the parameter; a root of another type fails in the cast below.
    Objects.requireNonNull(rootView, "rootView");

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RootRecyclerBinding(recyclerView, recyclerView);
  }
}
