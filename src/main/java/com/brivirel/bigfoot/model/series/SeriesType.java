/*
 * Two series kinds, CUSTOM or OFFER, used to tag a series.
 */
package com.brivirel.bigfoot.model.series;

public enum SeriesType {
    CUSTOM,
    OFFER
}
