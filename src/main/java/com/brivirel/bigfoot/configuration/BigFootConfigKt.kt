package com.brivirel.bigfoot.configuration

/**
 * A scope which provides a way to declare all BigFoot sdk initialization code in one scope by easiest way
 *
 * @param initializer function which configure [BigFootConfig]
 */
fun buildConfig(initializer: BigFootConfigBuilder.() -> Unit): BigFootConfig {
    // The initializer runs before build(), so all of its assignments are seen by the
    // required-field checks.
    val builder = BigFootConfigBuilder()
    initializer(builder)
    return builder.build()
}
