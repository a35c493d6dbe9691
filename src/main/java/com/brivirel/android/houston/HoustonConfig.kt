/*
 * Holds the credentials, config URL, asset paths and host. validateAsync checks in a
 * process-scoped coroutine that the config asset exists, and that the schema asset exists when one
 * is set.
 */
package com.brivirel.android.houston

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brivirel.android.houston.utils.contains
import kotlinx.coroutines.launch

data class HoustonConfig @JvmOverloads constructor(
    val apiKey: String,
    val apiSecretKey: String,
    val configUrl: String,
    val configAssetsPath: String,
    val configSchemaAssetsPath: String? = null,
    val host: String = "https://ab.platforms.team/",
) {

    fun validateAsync(context: Context) {
        val appContext = context.applicationContext
        val scope = ProcessLifecycleOwner.get().lifecycleScope
        scope.launch {
            // A missing asset throws inside the launched coroutine, not in the caller of
            // validateAsync.
            if (!appContext.assets.contains(configAssetsPath)) {
                throw IllegalArgumentException("Can't find $configAssetsPath file in assets")
            }

            // Without a schema path, the check stops here.
            val schemaPath = configSchemaAssetsPath ?: return@launch
            if (!appContext.assets.contains(schemaPath)) {
                throw IllegalArgumentException("Can't find $schemaPath file in assets")
            }
        }
    }
}
