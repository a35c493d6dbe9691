/*
 * Registers a Koin factory that builds a new CategoriesUseCase on each request, taking its
 * apiClient from the container, and exposes the module list.
 */
package com.brivirel.logomaker.androidApp.categories

import com.brivirel.logomaker.androidApp.categories.domain.CategoriesUseCase

import org.koin.core.module.Module
import org.koin.dsl.module

private val categoriesModule = module {

    factory {
        CategoriesUseCase(
            apiClient = get()
        )
    }
}

fun getModules(): List<Module> = listOf(categoriesModule)
