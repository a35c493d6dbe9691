/*
 * Custom event that always carries the fixed name "Session End".
 */
package com.brivirel.am4.event

class SessionEndEvent: CustomEvent("Session End") {

    companion object {

    }
}
