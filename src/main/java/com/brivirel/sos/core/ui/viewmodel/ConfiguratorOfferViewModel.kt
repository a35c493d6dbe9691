/*
 * Adds a one-shot stream of a SosComponent configurator to the offer view model; values pushed
 * with updateConfigurator reach observers once.
 */
package com.brivirel.sos.core.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.brivirel.sos.SosComponent

abstract class ConfiguratorOfferViewModel<T : SosComponent>(
    arguments: Bundle?,
    application: Application
) : BaseOfferViewModel(arguments, application) {

    private val configuratorState = SingleLiveEvent<T>()
    val configurator: LiveData<T> = configuratorState

    /**
     * postValue allows calls from background threads.
     */
    open fun updateConfigurator(configurator : T) {
        configuratorState.postValue(configurator)
    }

    companion object
}
