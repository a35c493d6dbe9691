/*
 * Shows HelpManager's shared WebView inside this fragment's layout. On view creation it detaches
 * that WebView from any earlier parent, applies the overscroll and background settings, installs a
 * HelpWebViewClient with the URL handlers, and adds the WebView to its container. When the view is
 * destroyed it calls HelpManager.setupWebViewClient and removes the WebView again. Subclasses can
 * replace the client, the handler list and the no-WebView hook. It also runs the consent script
 * after loading when GdprUrlHandler asks for it.
 */
package com.brivirel.android.web.help

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivirel.android.web.databinding.WebViewBinding
import com.brivirel.android.web.help.urlhandler.ExternalSchemeUrlHandler
import com.brivirel.android.web.help.urlhandler.GdprUrlHandler
import com.brivirel.android.web.help.urlhandler.MailUrlHandler
import com.brivirel.android.web.help.urlhandler.UrlHandler

open class HelpFragment : Fragment() {
    private var _binding: WebViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * False unless the argument overScrollMode is true, and false means overscroll is turned off
     * in onViewCreated.
     */
    var overScrollMode = false

    protected open fun createWebViewClient() = HelpWebViewClient(
        context = requireContext(),
        pageListener = HelpManager.loadCallback,
        urlHandlers = createUrlHandlers()
    )

    protected open fun createUrlHandlers(): List<UrlHandler> = UrlHandlerList()

    protected open fun onWebViewUnavailable() = Unit

    private fun getBackgroundColor(): Int? {
        val typedValue = TypedValue()
        requireContext().theme.resolveAttribute(android.R.attr.windowBackground, typedValue, true)
        // The range covers ARGB8, RGB8, ARGB4 and RGB4 colors; a drawable background gives null
        // and leaves the WebView's background unchanged.
        return if (typedValue.type in TypedValue.TYPE_INT_COLOR_ARGB8..TypedValue.TYPE_INT_COLOR_RGB4) {
            typedValue.data
        } else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            overScrollMode = it.getBoolean("overScrollMode", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no WebView only the hook runs, so no client, container view or load-state observer
        // is set up.
        val webView = HelpManager.webView ?: let {
            onWebViewUnavailable()
            return
        }

        if (!overScrollMode)
            webView.overScrollMode = View.OVER_SCROLL_NEVER

        getBackgroundColor()?.let(webView::setBackgroundColor)

        webView.webViewClient = createWebViewClient()
        (webView.parent as? ViewGroup)?.removeAllViews()
        binding.webContainer.addView(webView)

        HelpManager.loadState.observe(this) { state: HelpManager.LoadState ->
            if (state == HelpManager.LoadState.LOADED && GdprUrlHandler.shouldShowConsent()) {
                showGdpr2()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called while the WebView is still in this container; the binding is cleared last because
        // removeAllViews needs it.
        HelpManager.setupWebViewClient()
        binding.webContainer.removeAllViews()
        _binding = null
    }

    /**
     * Default handlers in fixed order; subclasses can return another list from createUrlHandlers.
     */
    class UrlHandlerList : ArrayList<UrlHandler>() {

        init {
            add(ExternalSchemeUrlHandler())
            add(MailUrlHandler())
            add(GdprUrlHandler())
        }
    }

    fun showGdpr2() {
        HelpManager.webView?.apply {
            // Does nothing without a WebView; the null callback means the script's result is
            // ignored.
            evaluateJavascript("showGdpr();", null)
        }
    }

    companion object
}
