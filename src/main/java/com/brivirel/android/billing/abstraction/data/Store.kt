package com.brivirel.android.billing.abstraction.data

/**
 * Name is the store's type identifier, shared by custom and built-in stores.
 */
sealed class Store(val name: String) {

    /**
     * Store identified by an arbitrary type name.
     */
    class CustomStore(type: String) : Store(type)

    object GoogleStore : Store("google")

    object HuaweiStore : Store("huawei")

    companion object
}
