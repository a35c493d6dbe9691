package com.brivirel.android.logger.registery;

import com.brivirel.android.logger.consumer.EventConsumer;

/**
 * Describe consumer that is present in registry
 */

public interface RegistryConsumer extends EventConsumer {

    /**
     * The type that the registry uses to look up this consumer's filters.
     */
    ConsumerType getType();

}
