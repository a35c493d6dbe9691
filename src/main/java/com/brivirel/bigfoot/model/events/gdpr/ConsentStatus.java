/*
 * Consent outcome values, where UNDEFINED covers a status that is neither granted nor denied.
 */
package com.brivirel.bigfoot.model.events.gdpr;

public enum ConsentStatus {
    GRANTED,
    DENIED,
    UNDEFINED
}
