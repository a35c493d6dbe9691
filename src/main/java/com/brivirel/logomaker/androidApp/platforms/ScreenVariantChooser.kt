/*
 * Builds paywall screen variants on the SDK's request from Houston spot config. A deep link host
 * is tried first, then the spot name; the spot's screen id picks the configurator type and layout
 * pair, its products feed the configurator, and the spot name alone decides the PostSubsAction and
 * whether win-back layouts are used. proUsed is written from outside through UsedProListener and
 * read only when a used-pro screen is built.
 */
package com.brivirel.logomaker.androidApp.platforms

import android.net.Uri
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.platforms.houston.HoustonConfigProvider
import com.brivirel.logomaker.androidApp.platforms.houston.config.HoustonSpot
import com.brivirel.logomaker.androidApp.platforms.houston.config.SwitcherVariant
import com.brivirel.logomaker.androidApp.platforms.subs.base.BaseConfigurator
import com.brivirel.logomaker.androidApp.platforms.subs.base.BaseScreenVariant
import com.brivirel.logomaker.androidApp.platforms.subs.base.PostSubsAction
import com.brivirel.logomaker.androidApp.platforms.subs.switcher.SwitcherButtonsConfigurator
import com.brivirel.logomaker.androidApp.platforms.subs.switcher.Type
import com.brivirel.logomaker.androidApp.platforms.subs.usedPro.ProUsed
import com.brivirel.logomaker.androidApp.platforms.subs.usedPro.UsedProConfigurator
import com.brivirel.logomaker.androidApp.platforms.subs.usedPro.UsedProListener
import com.brivirel.sos.ScreenVariantFactory
import com.brivirel.sos.variant.ScreenVariant
import io.github.aakira.napier.Napier
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ScreenVariantChooser : ScreenVariantFactory, KoinComponent, UsedProListener {

    /**
     * Template until a caller sets it; whatever value is current when a UsedProSubScreen variant
     * is built is passed on.
     */
    override var proUsed: ProUsed = ProUsed.Template
    val houstonConfig: HoustonConfigProvider by inject()

    /**
     * Method called when SDK need paywall instance.
     *
     * @param spotName paywall spot name.
     * @param deepLinkUri deep link Uri.
     */
    override fun createVariant(spotName: String?, deepLinkUri: Uri?): ScreenVariant? {
        Napier.d("chooseScreenVariant spot $spotName deepLink $deepLinkUri")

        // A recognised deep link beats spotName; with an unrecognised link and a null spotName, no
        // variant is returned.
        val deepLinkVariant = findDeepLinkVariant(deepLinkUri)
        if (deepLinkVariant != null) {
            return deepLinkVariant
        }
        if (spotName != null) {
            return createScreenVariant(spotName)
        }

        return null
    }

    fun findDeepLinkVariant(deepLinkUri: Uri?): ScreenVariant? {
        val deepLinkHost = deepLinkUri?.host

        // Only the subsscreen_onstart host is mapped, to the SubScreenDeepLink spot; a null Uri, a
        // missing host or any other host gives null.
        return when {
            deepLinkHost == null -> null
            deepLinkHost == "subsscreen_onstart" ->
                createScreenVariant("SubScreenDeepLink")
            else -> null
        }
    }

    /**
     * OnStart and WinBackPush get the winBack id, all else the usual one; e.g. DashboardBanner
     * returns usual.
     */
    fun pickBySpot(houstonSpotName: String, usual: Int, winBack: Int): Int {
        return when (houstonSpotName) {
            "OnStart", "WinBackPush" -> winBack
            else -> usual
        }
    }

    /**
     * The same two spots as pickBySpot get LaunchNextStartScreen; every other spot gets Nothing.
     */
    fun resolveLaunchAction(houstonSpotName: String): PostSubsAction {
        return when (houstonSpotName) {
            "OnStart", "WinBackPush" -> PostSubsAction.LaunchNextStartScreen
            else -> PostSubsAction.Nothing
        }
    }

    fun createScreenVariant(houstonSpotName: String): ScreenVariant? {
        val houstonSpot = findSpot(houstonSpotName)

        // A name findSpot returns null for ends here with an error log and no variant.
        if (houstonSpot == null) {
            Napier.e("requested unregistered spot name $houstonSpotName")
            return null
        }

        val segmentInfo: List<String> = houstonSpot.products
        val screenId = houstonSpot.screenId
        val postAction = resolveLaunchAction(houstonSpotName)

        // This when is an expression with no else, so it must cover every screenId value; adding
        // one requires a branch here.
        val (configurator: BaseConfigurator, layoutId: Int) = when (screenId) {
            // The switcher branches differ only in Type; enabled is true just for WinBackPush, so
            // OnStart gets the win-back layout with enabled false.
            SwitcherVariant.SwitcherOneButton -> SwitcherButtonsConfigurator(
                segmentInfo,
                postAction,
                Type.OneButton,
                enabled = houstonSpotName == "WinBackPush"
            ) to pickBySpot(
                houstonSpotName,
                R.id.subs_design_studio_v6_1_1,
                R.id.design_studio_winback_offer
            )

            SwitcherVariant.SwitcherTwoButtons -> SwitcherButtonsConfigurator(
                segmentInfo,
                postAction,
                Type.TwoButtons,
                enabled = houstonSpotName == "WinBackPush"
            ) to pickBySpot(
                houstonSpotName,
                R.id.subs_design_studio_v6_1_1,
                R.id.design_studio_winback_offer
            )

            SwitcherVariant.UsedProSubScreen -> UsedProConfigurator(
                segmentInfo,
                postAction,
                proUsed
            ) to pickBySpot(
                houstonSpotName,
                R.id.subs_design_studio_with_text,
                R.id.subs_design_studio_with_text_winback
            )
        }
        // The variant is named after screenId, so spots sharing a screen id give variants with the
        // same name.
        return BaseScreenVariant(layoutId, screenId.name, configurator)
    }

    fun findSpot(houstonSpotName: String): HoustonSpot? {
        val spots = houstonConfig.segmentConfig.spots
        // Each of the twelve known names maps to the same-named property of spots; any other name,
        // compared case-sensitively, gives null.
        return when (houstonSpotName) {
            "SubScreenDeepLink" -> spots.SubScreenDeepLink
            "TransparentBack" -> spots.TransparentBack
            "ResolutionBanner" -> spots.ResolutionBanner
            "HighResolutionExport" -> spots.HighResolutionExport
            "WinBackPush" -> spots.WinBackPush
            "OnStart" -> spots.OnStart
            "ProExportTryMyDesigns" -> spots.ProExportTryMyDesigns
            "ExportWatermark" -> spots.ExportWatermark
            "DashboardBanner" -> spots.DashboardBanner
            "SettingsBanner" -> spots.SettingsBanner
            "ProExportTryEditor" -> spots.ProExportTryEditor
            "SettingsWatermark" -> spots.SettingsWatermark
            else -> null
        }
    }

    companion object
}
