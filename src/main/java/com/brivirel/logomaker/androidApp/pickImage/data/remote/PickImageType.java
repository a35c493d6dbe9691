package com.brivirel.logomaker.androidApp.pickImage.data.remote;

/**
 * Image kind together with the name the API uses for it
 */
public enum PickImageType {
    /**
     * The string argument is what gets sent to the API, so it must match the server's spelling
     * exactly.
     */
    Photo("photo"),
    Vector("vector");

    private final String apiName;

    PickImageType(String apiName) {
        this.apiName = apiName;
    }

    public final String getApiName() {
        return apiName;
    }
}
