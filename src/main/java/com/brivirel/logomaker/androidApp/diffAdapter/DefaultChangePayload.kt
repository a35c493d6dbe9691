package com.brivirel.logomaker.androidApp.diffAdapter

/**
 * Payload marker handed on when an item changed and gives no payload of its own.
 */
class DefaultChangePayload
