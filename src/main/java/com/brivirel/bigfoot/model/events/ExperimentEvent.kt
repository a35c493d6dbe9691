/*
 * Records an experiment variant assignment under the fixed name variant_assigned, storing the
 * source name, experiment id and variant.
 */
package com.brivirel.bigfoot.model.events

class ExperimentEvent(source: FlowSource, id: String, variant: String) : BaseEvent(name = "variant_assigned") {

    override val type: EventType = EventType.EXPERIMENT

    init {
        addParam("source", source.name)
        addParam("experiment_id", id)
        addParam("experiment_variant", variant)
    }

}
