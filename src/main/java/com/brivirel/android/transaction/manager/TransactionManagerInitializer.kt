/*
 * Keep-annotated instance adapter that passes module initialization and ld-track-id calls on to
 * the TransactionManager singleton.
 */
package com.brivirel.android.transaction.manager

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.AppConfig
import com.brivirel.android.ext.LdTrackIdReceiver
import com.brivirel.android.module.ModuleInitializer

@Keep
class TransactionManagerInitializer: ModuleInitializer, LdTrackIdReceiver {

    override fun initModule(app: Application, config: AppConfig) {
        TransactionManager.initModule(app, config)
    }

    /**
     * Forwards without checking whether initModule has already run.
     */
    override fun setLdTrackId(ldTrack: String) {
        TransactionManager.setLdTrackId(ldTrack)
    }
}
