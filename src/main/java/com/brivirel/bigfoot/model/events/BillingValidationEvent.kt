/*
 * Turns a billing validation result into an event named after its status, with its subscriptions,
 * purchases and payment account stored as JSON strings.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.events.validation.Validation
import com.brivirel.bigfoot.util.listToJson
import com.brivirel.bigfoot.util.mapToJson
import com.brivirel.bigfoot.util.toJson
import com.brivirel.bigfoot.util.toLowerEnglishName

class BillingValidationEvent(
    val validation: Validation,
    val user: BigFootBillingUser
) : BaseEvent(name = validation.status.toLowerEnglishName()) {

    override val type: EventType = EventType.BILLING_VALIDATION

    init {
        addParam("status", validation.status.toLowerEnglishName())
        // Each subscription's params become one JSON string, and listToJson combines those strings
        // into one value; inapps follow the same path.
        addParam("subscriptions", validation.subscriptions.map { it.params().mapToJson() }.listToJson())
        addParam("purchases", validation.inapps.map { it.params().mapToJson() }.listToJson())
        // If toPayload returns null, the safe call gives null and payment_account is left out.
        addParam("payment_account", user.toPayload()?.toJson())
    }

}
