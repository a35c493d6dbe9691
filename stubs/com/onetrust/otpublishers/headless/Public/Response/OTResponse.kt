// Stand-in for the OneTrust CMP SDK's response (the SDK is not served here).
package com.onetrust.otpublishers.headless.Public.Response

class OTResponse(
    val responseType: String,
    val responseCode: Int,
    val responseMessage: String
)
