/*
 * Two markers for where an event sits in a lifecycle: START and FINISH.
 */
package com.brivirel.bigfoot.model.events;

public enum LifecycleStage {
    START,
    FINISH
}
