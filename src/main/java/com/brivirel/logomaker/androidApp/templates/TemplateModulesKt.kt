/*
 * Registers the template use cases with Koin; getTemplateModules returns this module as a list.
 */
package com.brivirel.logomaker.androidApp.templates

import com.brivirel.logomaker.androidApp.templates.domain.TemplateLoadingUseCase
import com.brivirel.logomaker.androidApp.templates.domain.TemplateSaveUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each factory builds a new use case on every request, with its constructor dependency resolved by
 * get().
 */
private val templateModule = module(
    createdAtStart = false,
    moduleDeclaration = {
        factory { TemplateSaveUseCase(get()) }
        factory { TemplateLoadingUseCase(get()) }
    }
)

fun getTemplateModules(): List<Module> = listOf(templateModule)
