/*
 * Formats an export quality's dimensions as a label, so width 512 and height 256 give "512x256
 * px".
 */
package com.brivirel.logomaker.androidApp.export

fun ExportQuality.describeSize(): String = "${width}x${height} px"
