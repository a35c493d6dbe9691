// Stand-in for Fetch2's Convertible (com.tonyodev.fetch2rx, not served by any registry): the
// result of an RxFetch call, read as a Flowable or an Observable.
package com.tonyodev.fetch2rx

import io.reactivex.Flowable
import io.reactivex.Observable

class Convertible<T>(private val data: Flowable<T>) {

    val flowable: Flowable<T> get() = data

    val observable: Observable<T> get() = data.toObservable()
}
