/*
 * Base Application that runs the subclass's onRootProcess only in the app's main process. In
 * onCreate it lists the running app processes and calls onRootProcess when the current pid belongs
 * to the process named exactly as the package. When the list cannot be obtained, or the list holds
 * no process with that name, it runs onRootProcess anyway.
 */
package com.brivirel.android

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log
import androidx.multidex.MultiDexApplication

@SuppressLint("LogNotTimber")
abstract class MultiProcessApplication : MultiDexApplication() {

    abstract fun onRootProcess()

    @SuppressLint("LogNotTimber")
    private fun onFilterFailed() {
        Log.e("MultiProcessApplication", "MultiProcessApplication failed to filter your process")

        // Fall back to the root process initialization
        onRootProcess()
    }

    @Suppress("DEPRECATION")
    private fun checkProcesses() {
        // The as? cast yields null instead of throwing, and a null manager or list leads to the
        // fallback path.
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val processList = manager?.runningAppProcesses
        if (processList != null) {
            handleProcessList(processList)
        } else {
            onFilterFailed()
        }
    }

    @Suppress("DEPRECATION")
    private fun handleProcessList(processList: List<ActivityManager.RunningAppProcessInfo>) {
        val currentPid = Process.myPid()
        val packageName = applicationInfo.packageName

        // For example, running as "pkg:remote" while "pkg" is listed skips initialization, but if
        // only "pkg:remote" is listed the fallback below still runs onRootProcess.
        if (processList.any { info ->
                info.pid == currentPid && info.processName == packageName
        }) {
            onRootProcess()
        } else {
            Log.e("MultiProcessApplication", "Skipping application initialization from not root process")
            if (processList.find { it.processName == packageName } == null) onFilterFailed()
        }
    }

    override fun onCreate() {
        super.onCreate()
        checkProcesses()
    }

    companion object
}
