/*
 * Relays each ResultListener result into a BehaviorSubject that observers can subscribe to.
 */
package com.brivirel.android.ext

import com.brivirel.android.houston.ResultListener
import com.brivirel.android.houston.HoustonResult
import io.reactivex.subjects.BehaviorSubject

class AttributionSubject : ResultListener {

    /**
     * Replays the latest result to each new subscriber.
     */
    val attributions: BehaviorSubject<HoustonResult> = BehaviorSubject.create()

    override fun onResult(attribution: HoustonResult) {
        attributions.onNext(attribution)
    }

}
