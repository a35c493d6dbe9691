/*
 * Callers read and set premium state through this one property.
 */
package com.brivirel.logomaker.androidApp.platforms.domain.premium

/**
 * Holds the premium flag, which can be read and written.
 */
interface PremiumController {
    var isPremium: Boolean
}
