/*
 * Wires the export screen's dependencies into a Koin module exposed through getExportModule. The
 * image export strategy is chosen by platform level each time one is requested:
 * MediaStoreExportStrategy on Android Q and newer, FileExportStrategy below it. The view model
 * takes the document id as a parameter when it is injected and resolves its other collaborators
 * from the graph.
 */
package com.brivirel.logomaker.androidApp.export

import android.os.Build

import com.brivirel.logomaker.androidApp.export.exportStrategy.FileExportStrategy
import com.brivirel.logomaker.androidApp.export.exportStrategy.ImageExportStrategy
import com.brivirel.logomaker.androidApp.export.exportStrategy.MediaStoreExportStrategy

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

private val exportModule = module {
    factory {
        LoadDocumentUseCase(get())
    }

    factory<ImageExportStrategy> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStoreExportStrategy()
        } else {
            FileExportStrategy()
        }
    } bind ImageExportStrategy::class

    viewModel { (documentId: Long) ->
        ExportViewModel(
            appContext = get(),
            documentId = documentId,
            loadDocumentUseCase = get(),
            premiumStatusProvider = get(),
            appEventsLogger = get(),
        )
    }
}

fun getExportModule() = exportModule
