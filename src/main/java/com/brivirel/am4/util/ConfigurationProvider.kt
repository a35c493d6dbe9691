/*
 * Supplies the application's current resource Configuration to a lazy holder when it is first
 * invoked.
 */
package com.brivirel.am4.util

import android.content.res.Configuration

internal object ConfigurationProvider : Function0<Configuration> {
    override fun invoke(): Configuration {
        return DeviceInfo.getApplication().resources.configuration
    }
}
