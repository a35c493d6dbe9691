/*
 * Static entry point that forwards each call to SosManager; @JvmStatic lets Java callers write
 * Sos.show and the others without going through INSTANCE.
 */
package com.brivirel.sos

import android.app.Application
import android.os.Bundle

object Sos {

    @JvmStatic
    suspend fun emitSpot(spot: String) {
        SosManager.emitSpot(spot)
    }

    @JvmStatic
    fun show(spot: String, bundle: Bundle? = null) {
        SosManager.show(spot, bundle)
    }

    @JvmStatic
    fun <T : Any> updateConfig(config: T) {
        SosManager.update(config)
    }

    @JvmStatic
    fun <T : Any> createConfig(context: Application): ModuleConfig<T> {
        return ModuleConfig(context)
    }
}
