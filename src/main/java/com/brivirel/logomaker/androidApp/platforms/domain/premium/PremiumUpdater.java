/*
 * Contract for receiving a new premium state as one boolean.
 */
package com.brivirel.logomaker.androidApp.platforms.domain.premium;

public interface PremiumUpdater {
    void setPremium(boolean premium);
}
