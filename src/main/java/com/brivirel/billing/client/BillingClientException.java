package com.brivirel.billing.client;

/**
 * The BillingClientException is thrown to indicate exception state in BillingClient.
 */
public final class BillingClientException extends Exception {
    /**
     * Public and final; the getter returns the same value.
     */
    public final int code;

    public BillingClientException(int code) {
        this.code = code;
    }

    /**
     * @return the error code
     */
    public final int getCode() {
        return code;
    }
}
