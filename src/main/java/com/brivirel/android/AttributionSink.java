package com.brivirel.android;

/**
 * Receives the Adjust device id and campaign name from Adjust callbacks.
 */
public interface AttributionSink {
    void onAdidReceived(String adjustId);
    void onCampaignReceived(String campaignName);
}
