package com.brivirel.android.event;

import android.os.Bundle;

/**
 * Application events based on name and unique data parameter
 */
public abstract class Event2 {

    public static final String DEFAULT = "Default";
    public static final String OTHER = "Other";

    private String mName;
    private String mUniqueParam;

    /**
     * Public so that subclasses can fill the data directly, as OrientationEvent does.
     */
    public Bundle mData;

    public Event2(String name) {
        this(name, null);
    }

    /**
     * @param name Event name
     * @param uniqueParam Parameter that used in {@link #getUniqueName()} as additional part of
     *                    event name
     */
    public Event2(String name, String uniqueParam) {
        mName = name;
        mUniqueParam = uniqueParam;
        mData = new Bundle();
    }

    /**
     * Attach multiple app events data as string representation
     * @param event App event
     * @return the same event
     */
    public Event2 attach(Event2 event) {
        // Values are copied as strings, so a null becomes "null" and the original types are lost.
        // A key already present here is overwritten.
        if (event.hasData()) {
            Bundle data = event.getData();

            for (String key : data.keySet()) {
                mData.putString(key, String.valueOf(data.get(key)));
            }
        }

        return this;
    }

    /**
     * Attached string info to the event
     * @param key Data key name
     * @param value Data value
     * @return this
     */
    public Event2 attach(String key, String value) {
        mData.putString(key, value);
        return this;
    }


    public Bundle getData() {
        return mData;
    }

    public String getName() {
        return mName;
    }

    /**
     * The result is the name plus the value stored under mUniqueParam, for example "Orientation
     * Used Landscape". If that key is missing, the suffix is "null".
     */
    public String getUniqueName() {
        if (mUniqueParam == null) {
            return getName();
        } else {
            return mName + " " + mData.getString(mUniqueParam);
        }
    }

    @SuppressWarnings("WeakerAccess") // public API
    public boolean hasData() {
        return mData.size() > 0;
    }

    /**
     * Puts string to data bundle if it's not null
     * @param key Data key name
     * @param value Data value
     */
    @SuppressWarnings("WeakerAccess") // public API
    public void putNullableString(String key, String value) {
        if (value != null) {
            mData.putString(key, value);
        }
    }

    /**
     * Passes this event to the given tracker.
     */
    public void register(EventSink tracker) {
        tracker.logEvent(this);
    }

    @Override
    public String toString() {
        // The unique parameter is not included in this output.
        return "AppEvent{" +
                "mName='" + mName + '\'' +
                ", mData=" + mData +
                '}';
    }
}
