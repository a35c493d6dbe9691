/*
 * Turns consent callbacks into BigFoot events, tags each event with the source label, and logs it
 * through BigFootFacade.
 */
package com.brivirel.consent.analytics;

import androidx.annotation.Keep;

import com.brivirel.bigfoot.BigFootFacade;
import com.brivirel.bigfoot.model.events.BaseEvent;
import com.brivirel.bigfoot.model.events.LabelExtensionsKt;
import com.brivirel.bigfoot.model.events.gdpr.ConsentChangedEvent;
import com.brivirel.bigfoot.model.events.gdpr.ConsentShownEvent;
import com.brivirel.bigfoot.model.events.gdpr.ConsentStatus;

@Keep
public final class BigFootConsentImpl implements BigFootConsent {

    /**
     * This label is attached to both events this class logs, marking the library they came from.
     */
    private final String source = "com.brivirel.platforms.consent:2.25.1";

    @Override
    public void consentStatusChanged(boolean consent) {
        final BaseEvent event = LabelExtensionsKt.withLabel(new ConsentChangedEvent(toBigFootStatus(consent)), source);
        BigFootFacade.INSTANCE.logEvent(event);
    }

    @Override
    public void consentShown() {
        final BaseEvent event = LabelExtensionsKt.withLabel(new ConsentShownEvent(), source);
        BigFootFacade.INSTANCE.logEvent(event);
    }

    /**
     * The boolean maps only to GRANTED or DENIED, so UNDEFINED is never produced here.
     */
    private ConsentStatus toBigFootStatus(boolean consent) {
        return consent
                ? ConsentStatus.GRANTED : ConsentStatus.DENIED;
    }
}
