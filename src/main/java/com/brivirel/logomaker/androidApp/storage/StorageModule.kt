/*
 * Registers the storage singletons with Koin, so every consumer shares one database, one set of
 * file stores and one repository.
 */
package com.brivirel.logomaker.androidApp.storage

import androidx.room.Room
import com.brivirel.logomaker.androidApp.storage.data.AppDatabase
import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import com.brivirel.logomaker.androidApp.storage.image.ThumbnailStore
import com.brivirel.logomaker.androidApp.storage.migrations.Migration1To2
import com.brivirel.logomaker.androidApp.storage.migrations.Migration2To3
import com.brivirel.logomaker.androidApp.storage.migrations.Migration3To4
import com.brivirel.logomaker.androidApp.storage.svg.SvgFileStorage
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The design storage: the Room database (schema 4, reached from older files through the three
 * migrations), the svg and thumbnail file stores, and the repository over them.
 */
val storageModule = module {
    // Room runs the migrations in sequence to reach the current version; opening a file from a
    // version with no migration path throws instead of opening.
    single {
        Room.databaseBuilder(androidContext(), AppDatabase::class.java, AppDatabase.NAME)
            .addMigrations(Migration1To2(), Migration2To3(), Migration3To4())
            .build()
    }
    single { SvgFileStorage(androidContext()) }
    single { ThumbnailStore(androidContext()) }
    // Koin fills the two get() calls from the singles above, matched by the types that
    // RoomLogoMakerDatabase's constructor expects; Dispatchers.IO is passed in directly.
    single<ElementRepository> { RoomLogoMakerDatabase(Dispatchers.IO, get(), get()) }
}
