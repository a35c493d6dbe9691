package com.brivirel.android.ext

import com.brivirel.android.houston.ResultListener
import com.brivirel.android.houston.SimpleAttribution

class AttributionSubject : ResultListener {

    /**
     * The subject is created empty; each result is pushed into it as it arrives.
     */
    val attributions: io.reactivex.subjects.a<SimpleAttribution> = io.reactivex.subjects.a.V()

    override fun onResult(attribution: SimpleAttribution) {
        attributions.f(attribution)
    }

}
