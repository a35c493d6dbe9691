/*
 * Turns a JSON string into a Config with Gson, using custom deserializers so abstract Action and
 * Rule fields become concrete subclasses.
 */
package com.brivirel.am4.core.model

import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleDeserializer
import com.google.gson.GsonBuilder

/**
 * A new Gson instance is built on each call, and malformed JSON makes Gson throw instead of
 * returning a partial Config.
 */
internal fun String.parseConfig(): Config = GsonBuilder()
    .registerTypeAdapter(Action::class.java, ActionDeserializer())
    .registerTypeAdapter(Rule::class.java, RuleDeserializer())
    .create()
    .fromJson(this, Config::class.java)
