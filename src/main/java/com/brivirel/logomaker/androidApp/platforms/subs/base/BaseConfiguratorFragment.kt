/*
 * Decides what closing a configurator screen does, based on the close action of the configurator
 * held by the view model.
 */
package com.brivirel.logomaker.androidApp.platforms.subs.base

import androidx.navigation.fragment.findNavController
import com.brivirel.sos.core.ui.fragment.BaseSosFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class BaseConfiguratorFragment<VM : BaseConfiguratorViewModel<out BaseConfigurator>> : BaseSosFragment<VM>() {
    val router: SubsDismissListener by inject { parametersOf(this) }

    override fun finishIfContainerActivity(): Boolean {
        // With no configurator yet it returns false. Otherwise it acts on onCloseAction and
        // returns true.
        val configurator: BaseConfigurator = viewModel.configurator.value ?: return false
        when (configurator.onCloseAction) {
            PostSubsAction.LaunchNextStartScreen -> router.onSubsClosed()
            PostSubsAction.Nothing -> findNavController().popBackStack()
        }
        return true
    }
}
