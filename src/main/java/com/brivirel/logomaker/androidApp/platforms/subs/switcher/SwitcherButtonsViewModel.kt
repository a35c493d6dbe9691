/*
 * View model for the switcher screen; the fragment passes its arguments bundle as the first
 * constructor argument.
 */
package com.brivirel.logomaker.androidApp.platforms.subs.switcher

import android.app.Application
import android.os.Bundle
import com.brivirel.logomaker.androidApp.platforms.subs.base.BaseConfiguratorViewModel

class SwitcherButtonsViewModel(
    bundle: Bundle?,
    application: Application
) : BaseConfiguratorViewModel<SwitcherButtonsConfigurator>(bundle, application)
