/*
 * Reports Adjust attributions, permission outcomes and verification results to BigFoot, each
 * tagged with a source label. getProxy() builds the instance through ModuleBuilder from the
 * implementation's class name, supplying a factory for a no-op stub.
 */
package com.brivirel.android.bigfoot

import com.adjust.sdk.AdjustAttribution
import com.brivirel.android.module.ModuleBuilder
import com.brivirel.android.module.ModuleType
import com.brivirel.android.verification.data.VerificationResult

internal interface BigFootProxy {

    fun attribution(attribution: AdjustAttribution, source: String)

    fun permission(permission: String, granted: Boolean, source: String)

    fun validation(result: VerificationResult, source: String)

    /**
     * Every method ignores its arguments and returns Unit.
     */
    private class NoOpBigFootProxy : BigFootProxy {

        override fun attribution(attribution: AdjustAttribution, source: String) = Unit

        override fun permission(permission: String, granted: Boolean, source: String) = Unit

        override fun validation(result: VerificationResult, source: String) = Unit
    }

    private class BigFootProxyFactory : ModuleBuilder.StubFactory {
        override fun create(): Any = NoOpBigFootProxy()
    }

    companion object {

        /**
         * The class name string must match BigFootProxyImpl's package and name; the result of
         * create() is cast, which throws ClassCastException if it isn't a BigFootProxy.
         */
        fun getProxy(): BigFootProxy {
            return ModuleBuilder()
                .dependsOn(ModuleType.BigFoot)
                .implementationClass("com.brivirel.android.bigfoot.BigFootProxyImpl")
                .withStub(BigFootProxyFactory())
                .create() as BigFootProxy
        }
    }
}
