/*
 * The property is nullable, so a source may supply no notification listener at all.
 */
package com.brivirel.am4.configuration

import com.brivirel.am4.push.notification.NotificationListener

/**
 * Host-provided AM4 settings; the platforms infrastructure config may implement it.
 */
interface ConfigurationSource {
    val notificationSettings: NotificationListener?
}
