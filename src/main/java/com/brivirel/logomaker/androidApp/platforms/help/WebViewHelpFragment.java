/*
 * Help fragment whose only customization is to hand the base class a new UrlHandlerList each time
 * it asks for handlers.
 */
package com.brivirel.logomaker.androidApp.platforms.help;

import com.brivirel.android.web.help.HelpFragment;
import com.brivirel.android.web.help.urlhandler.UrlHandler;

import java.util.List;

public final class WebViewHelpFragment
        extends HelpFragment
{
    @Override
    public List<UrlHandler> createUrlHandlers() {
        return new UrlHandlerList();
    }
}
