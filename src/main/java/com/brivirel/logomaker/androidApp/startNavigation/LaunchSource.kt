/*
 * Reordering the constants changes what an ordinal in the extra decodes to.
 */
package com.brivirel.logomaker.androidApp.startNavigation

/**
 * How the app was opened; travels as the ordinal in the launch intent's "startMode" extra, so a
 * launch without it is a UserLaunch.
 */
enum class LaunchSource {
    UserLaunch,
    WinBackPush
}
