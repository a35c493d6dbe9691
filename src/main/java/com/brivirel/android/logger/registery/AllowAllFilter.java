/*
 * Filter that allows every value; ConsumerRegistry uses it as its default.
 */
package com.brivirel.android.logger.registery;

public class AllowAllFilter implements ConsumerFilter{

    @Override
    public boolean isAllowed(String tariff) {
        return true;
    }
}
