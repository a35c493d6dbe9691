/*
 * View binding whose root is itself the web container, so rootView and webContainer are the same
 * FrameLayout. inflate builds the layout with the parent's layout parameters, attaches it only
 * when asked, and then passes it to bind, which checks the root's id.
 */
package com.brivirel.android.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.logo.maker.R;

/**
 * View binding for layout web_view: the help fragment's root, which is also the container the
 * shared help WebView is moved into.
 */
public final class WebViewBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout webContainer;

    private WebViewBinding(FrameLayout rootView, FrameLayout webContainer) {
        this.rootView = rootView;
        this.webContainer = webContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebViewBinding bind(View rootView) {
        // A root without the web_container id is rejected with the resource name in the message,
        // because the container is not looked for anywhere else.
        if (rootView.getId() != R.id.web_container) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.web_container)));
        }
        FrameLayout webContainer = (FrameLayout) rootView;
        return new WebViewBinding(webContainer, webContainer);
    }
}
