package com.brivirel.logomaker.androidApp.adobeLicence

import com.brivirel.logomaker.androidApp.adobeLicence.domain.AdobeLicenceRepository
import com.brivirel.logomaker.androidApp.adobeLicence.domain.DbAdobeLicenceUseCase
import org.koin.dsl.module

val adobeLicenceModule = module {
    factory { AdobeLicenceRepository() }
    // Both are factories, so each injection builds a new instance; get() supplies the
    // ElementRepository.
    factory { DbAdobeLicenceUseCase(get()) }
}
