/*
 * Binds a LinearLayout holding an option list, a content FrameLayout, an included header and a
 * footer list. The header is wrapped by ImageTextBinding from the base package, so its own
 * children are checked by that binding's bind. bind searches the four ids in order and throws
 * naming the first one it cannot find.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.base.databinding.ImageTextBinding;
import com.brivirel.logomaker.androidApp.editor.EditorViewIds;

public final class RecyclerFrameBinding implements ViewBinding {

  public final RecyclerView listView;

  public final FrameLayout contentFrame;

  /**
   * Nested binding for the included header; its child views are reached through this object.
   */
  public final ImageTextBinding headerBinding;

  public final RecyclerView footerList;

  private final LinearLayout rootView;

  public RecyclerFrameBinding(LinearLayout rootView, RecyclerView listView, FrameLayout contentFrame,
      ImageTextBinding headerBinding, RecyclerView footerList) {
    this.rootView = rootView;

    this.listView = listView;
    this.contentFrame = contentFrame;
    this.headerBinding = headerBinding;
    this.footerList = footerList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerFrameBinding bind(View rootView) {

    int id = EditorViewIds.optionList;
    RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (listView != null) {
      id = EditorViewIds.contentFrame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame != null) {
        id = EditorViewIds.header;
        View headerBindingView = ViewBindings.findChildViewById(rootView, id);
        if (headerBindingView != null) {
          // Binding the header before searching for footerList means an error in the header's own
          // views is thrown first, with a message naming an id inside the header layout.
          ImageTextBinding headerBinding = ImageTextBinding.bind(headerBindingView);
          id = EditorViewIds.footerList;
          RecyclerView footerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
          if (footerList != null) {

            return new RecyclerFrameBinding((LinearLayout) rootView, listView, contentFrame,
                headerBinding, footerList);
          }
        }
      }
    }
    // id holds the id of the failing lookup, for example EditorViewIds.contentFrame when
    // optionList exists but the frame does not.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
