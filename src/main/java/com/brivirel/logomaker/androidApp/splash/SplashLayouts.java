/*
 * One hard-coded layout resource id, exposed as splashLayoutId.
 */
package com.brivirel.logomaker.androidApp.splash;

public final class SplashLayouts {

    public final static int splashLayoutId = 2131492975;

}
