package com.brivirel.am4.core

import com.brivirel.am4.action.ActionContext

/**
 * Handles a deep link of an in-app action; true when it was handled.
 */
typealias ActionListener = (String, ActionContext) -> Boolean
