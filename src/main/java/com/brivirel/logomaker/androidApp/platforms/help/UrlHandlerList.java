/*
 * A list of URL handlers, filled on each construction in a fixed order: external-scheme, then
 * mail, then GDPR handler, each a new instance.
 */
package com.brivirel.logomaker.androidApp.platforms.help;

import com.brivirel.android.web.help.urlhandler.ExternalSchemeUrlHandler;
import com.brivirel.android.web.help.urlhandler.GdprUrlHandler;
import com.brivirel.android.web.help.urlhandler.UrlHandler;

import java.util.ArrayList;

public final class UrlHandlerList extends ArrayList<UrlHandler> {
    public UrlHandlerList() {
        this.add(new ExternalSchemeUrlHandler());
        this.add(new MailUrlHandler());
        this.add(new GdprUrlHandler());
    }
}
