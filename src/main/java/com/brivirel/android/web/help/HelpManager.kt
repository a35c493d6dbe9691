/*
 * Keeps one offscreen WebView that shows help pages, loading a downloaded index page from the
 * cache when one exists and a bundled asset page otherwise. initialize() subscribes to session
 * state and storage changes, builds the WebView and starts a job that resolves both page paths.
 * updateConfiguration() must run before getWebView() or getConfig(), because both throw through
 * checkReady() until then. A session start asks WebStorage to refresh the cache, and WebStorage's
 * change callback re-runs path resolution, which loads the chosen page on the main thread. Page
 * results reach observers through loadState.
 */
package com.brivirel.android.web.help

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.core.hardware.display.DisplayManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.android.AppContextHolder
import com.brivirel.android.Platforms
import com.brivirel.android.config.HelpWebConfig
import com.brivirel.android.config.PlanType
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.utils.createDisplayContext
import com.brivirel.android.web.AppConfigurationListenerService
import com.brivirel.android.web.WebStorage
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@SuppressLint("CheckResult", "StaticFieldLeak")
internal object HelpManager {

    private lateinit var helpWebConfig: HelpWebConfig
    private lateinit var app: Application

    private var initialized: Boolean = false
    private var configured: Boolean = false
    private var sessionStarted = false
    /**
     * Holds the advertising id only when it was fetched and limit-ad-tracking is off; otherwise it
     * stays null.
     */
    var adid: String? = null
        private set
    private var limitAdTracking = false

    /**
     * Holds the latest configuration; when it is replaced, its script interface is removed from
     * the WebView by name.
     */
    private lateinit var config_: HelpConfig
    internal var webView: WebView? = null
        private set

    /**
     * Only the content-info job assigns this, so it is unset until that job first finishes.
     */
    private lateinit var lastHelpContentInfo: HelpContentInfo
    /**
     * Holds the last URL reported as loaded; the content-info job compares against it to avoid
     * reloading the same page.
     */
    private var loadedUrl: String? = null

    private val supervisorJob = SupervisorJob()
    /**
     * With a SupervisorJob, a failing child coroutine does not cancel the other jobs in this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + supervisorJob)
    private var contentInfoJob: Job? = null

    /**
     * Lazy because it needs app, which is only assigned in initialize().
     */
    private val helpService: HelpContent by lazy { HelpContent.fromAssets(app) }

    val loadCallback: HelpWebViewClient.PageListener =
        object : HelpWebViewClient.PageListener {
            override fun onPageLoaded(url: String?) {
                logInfo("help load successfully: $url")
                loadedUrl = url
                mutableLoadState.value = LoadState.LOADED
            }

            override fun onAssetError(url: String?) {
                logInfo("fail to load assets: $url")
                mutableLoadState.value = LoadState.NOT_LOADED
            }

            // A failed cached page falls back to the bundled asset page of the last resolved
            // content info.
            override fun onFileError(url: String?) {
                logInfo("fail to load cached resource: $url")
                getWebView()?.loadUrl(lastHelpContentInfo.assetsPath)
                mutableLoadState.value = LoadState.NOT_LOADED
            }
        }

    private val mutableLoadState = MutableLiveData(LoadState.NOT_LOADED)
    val loadState: LiveData<LoadState> = mutableLoadState

    enum class LoadState {
        LOADED,
        NOT_LOADED
    }

    /**
     * Replaceable so another WebView source can be used; the default builds a plain WebView.
     */
    private var webViewFactory: WebViewFactory = DefaultWebViewFactory()

    internal fun initialize(
        app: Application,
        helpWebConfig: HelpWebConfig
    ) {
        this.app = app
        this.helpWebConfig = helpWebConfig

        // Session state codes are forwarded to onSessionStateChanged for the life of this object.
        SessionTracker.getInstance().stateObservable
            .subscribe { state ->
                onSessionStateChanged(app, state)
            }
        WebStorage.addContentInfoListener(ContentReadyListener())

        setupWebView()
        updateHelpContentInfo()

        initGpsAdid()
        initialized = true
        logInfo("help manager initialized")
    }

    private fun initGpsAdid() {
        // Runs on the Default dispatcher; fetchAdvertisingInfo moves the blocking call to IO.
        scope.launch {
            val info = fetchAdvertisingInfo()
            limitAdTracking = info?.isLimitAdTrackingEnabled ?: false
            // Example: if info reports limit tracking as true, then limitAdTracking is true and
            // adid is null; if info is null, then both are false and null.
            adid = if (info != null && !isLimitAdTracking()) info.id else null
        }
    }

    fun isLimitAdTracking(): Boolean {
        return limitAdTracking
    }

    // 101: session started, 202: session stopped
    private fun onSessionStateChanged(app: Application, state: Int?) {
        // Codes other than 101 and 202, including null, are ignored.
        when (state) {
            101 -> {
                sessionStarted = true
                refreshHelpContent()
                AppConfigurationListenerService.start(app)
            }
            202 -> {
                AppConfigurationListenerService.stop(app)
                sessionStarted = false
            }
        }
    }

    fun logInfo(message: String) {
        Timber.tag("WebHelp").d(message)
    }

    fun logError(error: Throwable) {
        Timber.tag("WebHelp").d(error)
    }

    fun updateConfiguration(config: HelpConfig) {
        checkInitialized()
        // The old interface is captured before config_ is overwritten so that it can still be
        // removed by its name.
        val oldJsInterface = if (::config_.isInitialized) config_.helpScriptInterface else null
        this.config_ = config
        configured = true

        oldJsInterface?.let { getWebView()?.removeJavascriptInterface(it.name) }
        config.helpScriptInterface?.let {
            getWebView()?.addJavascriptInterface(it, it.name)
            // Reloading lets the page pick up the newly added interface, which WebView exposes
            // only to pages loaded after the call.
            getWebView()?.reload()
        }
        logInfo("help configuration changed: $config")
        refreshHelpContent()
    }

    internal fun refreshHelpContent() {
        // Cache updates happen only during an active session; state 101 calls this again once a
        // session starts.
        if (!sessionStarted) {
            logInfo("skip update help, session not started")
            return
        }
        // The "help" key and config version must match those passed to deleteNotActualVersions so
        // that old versions are pruned.
        WebStorage.updateCache(buildHelpUrl(), "help", helpWebConfig.version)
    }

    internal fun setupWebViewClient() {
        webView?.webViewClient = HelpWebViewClient(
            app,
            loadCallback,
            emptyList()
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Synchronized
    fun setupWebView() {
        logInfo("start setup WebView")
        // This runs outside the try, so errors while reading the window bounds propagate to the
        // caller.
        val bounds = getWindowBounds()

        try {
            val displayCtx = app.createDisplayContext()
            webView = webViewFactory
                .createWebView(displayCtx)
                .apply {
                    // Measuring and laying out with the window size gives the view real dimensions
                    // without a parent layout.
                    measure(
                        View.MeasureSpec.makeMeasureSpec(bounds.width(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(bounds.height(), View.MeasureSpec.EXACTLY)
                    )
                    layout(
                        0, 0, measuredWidth, measuredHeight
                    )
                    settings.javaScriptEnabled = true
                }
        } catch (t: Throwable) {
            logError(t)
            logInfo("error setup WebView")
            return
        }

        // Reattaches the script interface when a configuration already arrived before this WebView
        // was created.
        if (::config_.isInitialized) {
            config_.helpScriptInterface?.let { webView?.addJavascriptInterface(it, it.name) }
        }

        setupWebViewClient()
        logInfo("finish setup WebView")
    }

    private fun updateHelpContentInfo() {
        // Cancelling the previous job means that only the newest run assigns lastHelpContentInfo
        // and loads a page.
        contentInfoJob?.cancel()
        contentInfoJob = scope.launch {
            WebStorage.deleteNotActualVersions("help", helpWebConfig.version)
            logInfo("start update help content info")
            val info = WebStorage.readContentInfo(buildHelpUrl())
            // Takes the first file in the cached page folder that HelpContent recognises as an
            // index.
            val cachedIndexFile = info
                ?.localPageFile
                ?.listFiles()
                ?.firstOrNull { file -> HelpContent.isIndexFile(file) }

            val cachedIndexPath = if (cachedIndexFile?.exists() == true) {
                "file:///${cachedIndexFile.path.removePrefix("/")}"
            } else {
                null
            }
            // The bundled asset name depends on whether the user is on a paid plan.
            val localAssetsIndexFileName = helpService.getLocalFileName(isPaidUser())

            lastHelpContentInfo =
                HelpContentInfo("file:///android_asset/$localAssetsIndexFileName", cachedIndexPath)
            logInfo("finish update help content info")

            withContext(Dispatchers.Main) {
                // Prefers the cached page and uses the bundled asset only when no cached index
                // exists.
                val url = lastHelpContentInfo.cachePath ?: lastHelpContentInfo.assetsPath
                if (loadedUrl != url) {
                    getWebView()?.loadUrl(url)
                } else {
                    logInfo("skip reload page. Reason: successfully loaded: $url")
                }
            }
        }
    }

    private fun buildHelpUrl(): String {
        return helpService.getRemoteUrl(helpWebConfig, isPaidUser())
    }

    private fun checkConfigured() {
        check(configured) { "Before use help module you have to configure it through call 'updateConfiguration' method" }
    }

    private fun checkReady() {
        checkInitialized()
        checkConfigured()
    }

    private fun checkInitialized() {
        check(initialized) { "Help module not initialized. Check your web/web_config.json" }
    }

    /**
     * Any default plan other than FREE counts as paid.
     */
    internal fun isPaidUser(): Boolean =
        Platforms.infrastructureConfigProvider.defaultPlan != PlanType.FREE

    private suspend fun fetchAdvertisingInfo(): AdvertisingIdClient.Info? {
        return withContext(Dispatchers.IO) {
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(AppContextHolder.requireApplication())
            } catch (exception: Exception) {
                null
            }
        }
    }

    internal fun getConfig(): HelpConfig {
        checkReady()
        return config_
    }

    fun getWebView(): WebView? {
        checkReady()
        // The null check is repeated inside the lock so that concurrent callers build only one
        // WebView.
        if (webView == null) {
            synchronized(this) {
                if (webView == null) {
                    setupWebView()
                }
            }
            // Refreshes content only when setup produced a WebView.
            if (webView != null) refreshHelpContent()
        }
        return webView
    }

    private fun getWindowBounds(): Rect {
        val ctx = app.createDisplayContext()
        val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // API 30 and later read the bounds from current window metrics, and older versions use the
        // default display size.
        val rect = if (Build.VERSION.SDK_INT >= 30) {
            windowManager.currentWindowMetrics.bounds

        } else {
            val display = DisplayManagerCompat.getInstance(ctx).getDisplay(Display.DEFAULT_DISPLAY)
                ?: return Rect(0, 0, 1080, 1920)
            val point = Point()
            @Suppress("DEPRECATION")
            display.getSize(point)
            Rect(0, 0, point.x, point.y)
        }
        return rect
    }

    interface WebViewFactory {
        fun createWebView(context: Context): WebView
    }

    class DefaultWebViewFactory : WebViewFactory {
        override fun createWebView(context: Context) = WebView(context)
    }

    /**
     * Registered with WebStorage in initialize(), so every content change re-resolves the page
     * paths and may reload the page.
     */
    class ContentReadyListener : WebStorage.ContentInfoListener {
        override fun onChanged() {
            updateHelpContentInfo()
        }
    }

    /**
     * assetsPath is always set, while cachePath is null when no cached index file was found.
     */
    data class HelpContentInfo(val assetsPath: String, val cachePath: String?)
}
