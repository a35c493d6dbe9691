/*
 * Runs the initializer on a fresh builder, then build() validates it, throwing if a field is
 * unset.
 */
package com.brivirel.consent

fun createConfig(initializer: ConsentConfigBuilder.() -> Unit): ConsentConfig {
    return ConsentConfigBuilder().apply(initializer).build()
}
