/*
 * Reports consent events such as a status change or the banner being shown. ConsentHolder builds
 * an instance through ModuleBuilder, passing BigFootConsentImpl's class name and a stub factory
 * that yields NoOpConsent.
 */
package com.brivirel.consent.analytics;

import com.brivirel.android.module.ModuleBuilder;
import com.brivirel.android.module.ModuleType;

public interface BigFootConsent {

    /**
     * Shared holder instance, so callers can obtain an implementation with
     * provider.createConsent().
     */
    ConsentHolder provider = ConsentHolder.INSTANCE;

    void consentStatusChanged(boolean consent);
    void consentShown();

    final class NoOpConsent implements BigFootConsent {

        @Override
        public void consentStatusChanged(boolean consent) {}

        @Override
        public void consentShown() {}
    }

    final class ConsentFactory implements ModuleBuilder.StubFactory {
        @Override
        public Object create() {
            return new NoOpConsent();
        }
    }

    final class ConsentHolder {
        public static final ConsentHolder INSTANCE = new ConsentHolder();

        // Builds the BigFoot-backed implementation, falling back to the no-op stub
        public final BigFootConsent createConsent() {
            // The class name string must match BigFootConsentImpl exactly. The cast holds for
            // either result, because both BigFootConsentImpl and NoOpConsent implement this
            // interface.
            return (BigFootConsent) new ModuleBuilder()
                    .dependsOn(ModuleType.BigFoot)
                    .implementationClass("com.brivirel.consent.analytics.BigFootConsentImpl")
                    .withStub(new ConsentFactory())
                    .create();
        }
    }
}
