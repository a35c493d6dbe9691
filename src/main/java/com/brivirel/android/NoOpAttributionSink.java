package com.brivirel.android;

/**
 * Implements the attribution sink with methods that ignore their input and do nothing.
 */
public class NoOpAttributionSink implements AttributionSink {
    @Override
    public void onAdidReceived(String adjustId) { }

    @Override
    public void onCampaignReceived(String campaignName) { }
}
