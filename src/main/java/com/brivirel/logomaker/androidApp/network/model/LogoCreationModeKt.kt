/*
 * Exhaustive when: a new LogoCreationMode value won't compile until it is given a string here.
 */
package com.brivirel.logomaker.androidApp.network.model

/**
 * The value of the content API's "order" parameter.
 */
fun LogoCreationMode.toServerString(): String = when (this) {
    LogoCreationMode.Random -> "random"
    LogoCreationMode.New -> "new"
}
