// Stand-in for the OneTrust CMP SDK's event listener (the SDK is not served here).
package com.onetrust.otpublishers.headless.Public

abstract class OTEventListener {
    abstract fun onShowBanner()
    abstract fun onHideBanner()
    abstract fun onBannerClickedAcceptAll()
    abstract fun onBannerClickedRejectAll()
    abstract fun onShowPreferenceCenter()
    abstract fun onHidePreferenceCenter()
    abstract fun onPreferenceCenterAcceptAll()
    abstract fun onPreferenceCenterRejectAll()
    abstract fun onPreferenceCenterConfirmChoices()
    abstract fun onPreferenceCenterPurposeConsentChanged(categoryId: String, status: Int)
    abstract fun onPreferenceCenterPurposeLegitimateInterestChanged(categoryId: String, status: Int)
    abstract fun onShowVendorList()
    abstract fun onHideVendorList()
    abstract fun onVendorConfirmChoices()
    abstract fun onVendorListVendorConsentChanged(vendorId: String, consent: Int)
    abstract fun onVendorListVendorLegitimateInterestChanged(vendorId: String, consent: Int)
    abstract fun allSDKViewsDismissed(interactionType: String?)
}
