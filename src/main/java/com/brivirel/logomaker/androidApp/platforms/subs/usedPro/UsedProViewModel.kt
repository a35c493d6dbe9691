/*
 * Gives the base view model the argument bundle and application, typed so configurator updates
 * carry proUsed.
 */
package com.brivirel.logomaker.androidApp.platforms.subs.usedPro

import android.app.Application
import android.os.Bundle
import com.brivirel.logomaker.androidApp.platforms.subs.base.BaseConfiguratorViewModel

class UsedProViewModel(
    argsBundle: Bundle?,
    application: Application,
) : BaseConfiguratorViewModel<UsedProConfigurator>(argsBundle, application)
