/*
 * Koin module for the licence check that builds a new repository and a new DbAdobeLicenceUseCase
 * on each request.
 */
package com.brivirel.logomaker.androidApp.adobeLicence

import com.brivirel.logomaker.androidApp.adobeLicence.domain.AdobeLicenceRepository
import com.brivirel.logomaker.androidApp.adobeLicence.domain.DbAdobeLicenceUseCase
import com.brivirel.logomaker.androidApp.adobeLicence.domain.AdobeLicenceProvider
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

private val adobeLicenceModule = module {
    factory { AdobeLicenceRepository() }
    // get() resolves the ElementRepository constructor argument, and bind makes the use case
    // injectable as AdobeLicenceProvider too.
    factory { DbAdobeLicenceUseCase(get()) } bind AdobeLicenceProvider::class
}

fun getAdobeLicenceModule(): Module = adobeLicenceModule
