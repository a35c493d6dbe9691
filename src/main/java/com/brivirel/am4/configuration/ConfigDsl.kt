/*
 * Builds a MessagingConfig by running the initializer on a fresh builder.
 */
package com.brivirel.am4.configuration

fun create(initializer: MessagingConfigBuilder.() -> Unit): MessagingConfig {
    return MessagingConfigBuilder().apply(initializer).build()
}
