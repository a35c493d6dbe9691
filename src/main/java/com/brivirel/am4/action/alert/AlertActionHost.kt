/*
 * Lets the action activity close an alert through one dismissAction call.
 */
package com.brivirel.am4.action.alert

/**
 * An alert fragment that the in-app action activity can dismiss when the action ends.
 */
interface AlertActionHost {
    fun dismissAction()
}
