// Stand-in for the OneTrust CMP SDK's start parameters (the SDK is not served here).
package com.onetrust.otpublishers.headless.Public.DataModel

class OTSdkParams private constructor(
    val otBannerHeightRatio: String?,
    val createProfile: String?
) {
    class SdkParamsBuilder private constructor() {
        private var bannerHeightRatio: String? = null
        private var createProfile: String? = null

        fun setOtBannerHeightRatio(ratio: String) = apply { bannerHeightRatio = ratio }

        fun shouldCreateProfile(create: String) = apply { createProfile = create }

        fun build() = OTSdkParams(bannerHeightRatio, createProfile)

        companion object {
            @JvmStatic
            fun newInstance() = SdkParamsBuilder()
        }
    }
}
