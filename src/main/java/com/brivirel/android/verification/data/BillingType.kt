/*
 * Tags a billing backend with a string: two fixed objects, or any custom tag.
 */
package com.brivirel.android.verification.data

sealed class BillingType(val type: String) {

    object GoogleBillingType : BillingType("google")

    object HuaweiBillingType : BillingType("huawei")

    class CustomBillingType(type: String) : BillingType(type)

    companion object
}
