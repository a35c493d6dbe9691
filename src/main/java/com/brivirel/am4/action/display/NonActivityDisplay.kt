package com.brivirel.am4.action.display

/**
 * Marks a display shown without the in-app action activity (through trackShown only).
 */
interface NonActivityDisplay
