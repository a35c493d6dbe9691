/*
 * Runs the Play in-app review flow in two asynchronous steps. show requests a ReviewInfo,
 * onReviewRequested launches the flow on the host with it, and onReviewFlowCompleted logs the
 * impression and closes the host. If creating the manager or the request throws, or the request
 * task fails, the host is closed with no impression. A finished flow logs the impression whether
 * its task succeeded or not.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.action.ActionProcessor
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.core.model.RateReviewAction
import com.brivirel.am4.util.AppLogger
import com.brivirel.android.AppContextHolder
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task

internal class RateReviewActionDisplay(
    override val action: RateReviewAction,
    private val processor: ActionProcessor
) : ActionDisplay<RateReviewAction> {

    override fun show(host: InAppActionActivity) {
        try {
            val manager = ReviewManagerFactory.create(AppContextHolder.requireApplication())
            val reviewRequestTask = manager.requestReviewFlow()
            // The host activity stays open until this listener runs, since the flow must be
            // launched from it.
            reviewRequestTask.addOnCompleteListener { onReviewRequested(manager, host, it) }
        } catch (e: Exception) {
            AppLogger.logError("Error occurred during requesting rate review flow", e)
            host.closeActivity()
        }
    }

    private fun onReviewRequested(manager: ReviewManager, host: InAppActionActivity, task: Task<*>) {
        if (task.isSuccessful) {
            // The task comes from requestReviewFlow, so on success its result is a ReviewInfo; the
            // listener only types it as Task<*>.
            val reviewInfo = task.result as ReviewInfo
            val reviewFlowTask = manager.launchReviewFlow(host, reviewInfo)
            reviewFlowTask.addOnCompleteListener { onReviewFlowCompleted(host, it) }
        } else {
            AppLogger.logWarning("Review flow failed", task.exception)
            host.closeActivity()
        }
    }

    private fun onReviewFlowCompleted(host: InAppActionActivity, task: Task<*>) {
        // isSuccessful is only logged here; it does not decide whether the impression below is
        // recorded.
        AppLogger.logDebug("Review flow completed. Is successful - ${task.isSuccessful}")
        logImpression(processor.context)
        host.closeActivity()
    }

}
