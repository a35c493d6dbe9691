package com.brivirel.logomaker.androidApp.platforms.domain.premium;

/**
 * Holds the premium flag, which can be read and written.
 */
public interface PremiumController {
    boolean isPremium();

    void setPremium(boolean premium);
}
