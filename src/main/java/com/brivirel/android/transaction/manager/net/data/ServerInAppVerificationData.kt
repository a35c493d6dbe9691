package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

/** Подробные данные о валидации покупки. */
@Keep
data class ServerInAppVerificationData(
    override val buyTime: Long,
    override val active: Boolean
) : ServerVerificationData
