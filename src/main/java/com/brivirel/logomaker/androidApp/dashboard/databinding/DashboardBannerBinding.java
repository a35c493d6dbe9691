/*
 * Binds a banner layout whose root is the banner view itself and which must contain a Button with
 * the bannerButton id.
 */
package com.brivirel.logomaker.androidApp.dashboard.databinding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.dashboard.DashboardIds;

/**
 * Binds the premium banner included in the dashboard screens; the banner itself is the root.
 */
public final class DashboardBannerBinding implements androidx.viewbinding.ViewBinding {

    public final View premiumBanner;

    public final Button bannerButton;

    public DashboardBannerBinding(View premiumBanner, Button bannerButton) {
        this.premiumBanner = premiumBanner;
        this.bannerButton = bannerButton;
    }

    /**
     * Searches the view's children and their descendants, not the view itself; if the button is
     * absent it throws a NullPointerException naming the id's resource, so a bad layout fails at
     * bind time rather than on first use.
     */
    public static DashboardBannerBinding bind(View view) {
        int id = DashboardIds.bannerButton;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            return new DashboardBannerBinding(view, button);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return premiumBanner;
    }
}
