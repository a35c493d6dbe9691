/*
 * Keeps a JSON list of experiments under the experiments user property. Each event's params are
 * appended unless a matching entry is already stored.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionManager
import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.util.BigFootLog
import com.brivirel.bigfoot.util.fromJsonToListOfMaps
import com.brivirel.bigfoot.util.toJson

/**
 * Tracks experiments: put experiment event params into user properties.
 * Converts them to json array to be able to store multiple experiment events.
 *
 */
internal class ExperimentSessionEffect(private val storage: SessionManager) : SessionEventListener {

    override fun onEvent(event: BaseEvent) {
        // A missing property starts an empty list, so the first experiment creates the array.
        val experiments = storage.getUserProperty(KEY_EXPERIMENTS)
            ?.fromJsonToListOfMaps()
            ?.toMutableList()
            ?: mutableListOf()

        val currentExperiment = event.params

        // An entry matches when it holds every incoming key with an equal value; extra stored keys
        // are ignored, so {id:1} matches stored {id:1, group:a}.
        val hasExperiment = experiments.any { experiment ->
            currentExperiment.keys.all { key -> currentExperiment[key] == experiment[key] }
        }

        if (hasExperiment) {
            BigFootLog.logInfo("Experiment already recorded")
        } else {
            // The full list is re-serialized and written back, not just the new entry.
            experiments += currentExperiment
            storage.addUserProperties(
                mapOf(KEY_EXPERIMENTS to experiments.toJson())
            )
        }
    }

    companion object {
        private const val KEY_EXPERIMENTS = "experiments"
    }
}
