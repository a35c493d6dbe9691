/*
 * Binds a LinearLayout with an empty-state TextView, a RecyclerView and a ViewStub; bind requires
 * all three and the constructor exposes them as public fields.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;

public final class StubRecyclerBinding implements ViewBinding {

  public final TextView emptyText;

  public final RecyclerView itemList;

  /**
   * A ViewStub is removed from its parent when it is inflated, so this field keeps referring to
   * the stub itself, not to the view it inflates.
   */
  public final ViewStub placeholderStub;

  private final LinearLayout rootView;

  public StubRecyclerBinding(LinearLayout rootView, TextView emptyText, RecyclerView itemList,
      ViewStub placeholderStub) {
    this.rootView = rootView;

    this.emptyText = emptyText;
    this.itemList = itemList;
    this.placeholderStub = placeholderStub;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StubRecyclerBinding bind(View rootView) {

    // Lookups run emptyText, itemList, placeholderStub in that order. id tracks the current
    // lookup, so the error names the first one that is missing.
    int id = EditorViewIds.emptyText;
    TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (emptyText != null) {
      id = EditorViewIds.itemList;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList != null) {
        id = EditorViewIds.placeholderStub;
        ViewStub placeholderStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
        if (placeholderStub != null) {

          return new StubRecyclerBinding((LinearLayout) rootView, emptyText, itemList,
              placeholderStub);
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
