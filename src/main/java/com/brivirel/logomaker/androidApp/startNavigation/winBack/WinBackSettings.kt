/*
 * Holds two boolean flags persisted in Settings under fixed keys, each false until written;
 * WinBackPusher reads both and sets isWinBackShown.
 */
package com.brivirel.logomaker.androidApp.startNavigation.winBack

import com.russhwolf.settings.Settings
import com.russhwolf.settings.boolean

class WinBackSettings(settings: Settings) {

    var isWinBackShown: Boolean by settings.boolean(WIN_BACK_SHOWN, false)

    var isUserPassStartSubScreen: Boolean by settings.boolean(USER_PASS_START_SUB_SCREEN, false)

    private companion object {
        private const val WIN_BACK_SHOWN = "is_win_back_push_shown"
        private const val USER_PASS_START_SUB_SCREEN = "is_user_pass_start_sub_screen"
    }
}
