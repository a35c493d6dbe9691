/*
 * Two kinds; renaming a constant changes the name stored for it.
 */
package com.brivirel.android.transaction.manager.model.data

/**
 * Kind of a stored purchase; stored in the database by name.
 */
enum class PurchaseType {
    INAPP,
    SUBSCRIPTION,
}
