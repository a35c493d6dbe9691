/*
 * Binds a LinearLayout root that must contain a Button with the id PickImageIds.button, and
 * exposes both as public final fields. bind looks the button up and throws NullPointerException
 * naming the resource when it is absent.
 */
package com.brivirel.logomaker.androidApp.pickImage.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.pickImage.PickImageIds;

public final class PickImageButtonBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Button button;

    public PickImageButtonBinding(LinearLayout rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PickImageButtonBinding bind(View rootView) {
        int id;
        // The labeled block lets a failed lookup jump to one shared error path, with id still
        // holding the identifier that failed.
        missingId: {
            id = PickImageIds.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The root is cast without a check, so a root of another view class throws
            // ClassCastException.
            return new PickImageButtonBinding((LinearLayout) rootView, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
