/*
 * Converts the app's verification data into BigFoot validation models. mapResult() is the entry
 * point: it picks an online or offline source from the overall status and maps each in-app and
 * subscription verification, both of which use mapValidationStatus(). mapUser() converts the
 * billing user separately. Nullable product and purchase data pass through as null fields.
 */
package com.brivirel.android.bigfoot

import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.data.user.BillingAccount
import com.brivirel.android.verification.data.user.BillingUser
import com.brivirel.bigfoot.model.events.validation.BigFootBillingAccount
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.events.validation.Validation

/**
 * Each account keeps its id and source app; its billing type is reduced to its type value.
 */
private fun mapAccount(account: BillingAccount): BigFootBillingAccount =
    BigFootBillingAccount(account.id, account.billingType.type, account.sourceApp)

internal fun BillingUser.mapUser(): BigFootBillingUser =
    BigFootBillingUser(accounts.map(::mapAccount))

/**
 * Four statuses map one-to-one; every other SubscriptionStatus value is reported as CANCELLED.
 */
private fun mapSubscriptionStatus(status: SubscriptionStatus): Validation.SubscriptionStatus =
    when (status) {
        SubscriptionStatus.ON_HOLD -> Validation.SubscriptionStatus.ON_HOLD
        SubscriptionStatus.ACTIVE -> Validation.SubscriptionStatus.ACTIVE
        SubscriptionStatus.ON_GRACE -> Validation.SubscriptionStatus.ON_GRACE
        SubscriptionStatus.ON_PAUSE -> Validation.SubscriptionStatus.ON_PAUSE
        else -> Validation.SubscriptionStatus.CANCELLED
    }

/**
 * Only CANNOT_VERIFY marks the source OFFLINE; any other status counts as ONLINE. A null
 * purchasesVerification, or a null list within it, yields empty inapps and subscriptions rather
 * than null.
 */
internal fun VerificationResult.mapResult(): Validation =
    Validation(
        status = if (status == Status.CANNOT_VERIFY)
            Validation.ValidationSource.OFFLINE
        else
            Validation.ValidationSource.ONLINE,
        inapps = purchasesVerification?.inapps?.map(::mapInApp).orEmpty(),
        subscriptions = purchasesVerification?.subscriptions?.map(::mapSubscription).orEmpty()
    )

/**
 * Price, currency and period come from product, and buyTime comes from data; when either of these
 * is null, its fields are null.
 */
private fun mapInApp(verification: InAppVerification): Validation.InApp =
    Validation.InApp(
        productId = verification.productId,
        validationStatus = verification.validationStatus.mapValidationStatus(),
        isActive = verification.isActive,
        paymentProcessor = verification.billingType.type,
        period = verification.product?.period?.source,
        price = verification.product?.price,
        currency = verification.product?.currency,
        buyTime = verification.data?.buyTime,
    )

/**
 * Any status other than VALID or CANNOT_VERIFY becomes INVALID.
 */
private fun Status.mapValidationStatus(): Validation.ValidationResult =
    when (this) {
        Status.VALID -> Validation.ValidationResult.VALID
        Status.CANNOT_VERIFY -> Validation.ValidationResult.CANNOT_VERIFY
        else -> Validation.ValidationResult.INVALID
    }

/**
 * Trial, expiration, status and cancel reason come from data, so all are null when data is null; a
 * non-null data status still goes through mapSubscriptionStatus.
 */
private fun mapSubscription(verification: SubscriptionVerification): Validation.Subscription =
    Validation.Subscription(
        productId = verification.productId,
        validationStatus = verification.validationStatus.mapValidationStatus(),
        isActive = verification.isActive,
        paymentProcessor = verification.billingType.type,
        buyTime = verification.data?.buyTime,
        isTrial = verification.data?.isTrial,
        expirationTime = verification.data?.expirationTime,
        status = verification.data?.status?.let(::mapSubscriptionStatus),
        cancelReason = verification.data?.cancelReason,
        period = verification.product?.period?.source,
        price = verification.product?.price,
        currency = verification.product?.currency,
    )
