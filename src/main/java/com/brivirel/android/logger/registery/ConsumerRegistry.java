/*
 * Decides per consumer type whether a class or an event name may be delivered, with separate
 * filter maps for class names and for names. A type with no registered filter falls back to the
 * allow-all default.
 */
package com.brivirel.android.logger.registery;

import java.util.HashMap;

/**
 * Store current list of allowed consumers
 *
 */

public class ConsumerRegistry {

    public final HashMap<ConsumerType, ConsumerFilter> classFilters = new HashMap<>();
    public final HashMap<ConsumerType, ConsumerFilter> nameFilters = new HashMap<>();

    public final ConsumerFilter defaultFilter = new AllowAllFilter();

    public boolean isClassAllowed(ConsumerType type, Class clazz) {
        // Filters receive the fully qualified name from Class.getName.
        String className = clazz.getName();

        ConsumerFilter filter = classFilters.get(type);
        if (filter == null) {
            filter = defaultFilter;
        }

        return filter.isAllowed(className);
    }

    public boolean isNameAllowed(ConsumerType type, String name) {
        ConsumerFilter filter = nameFilters.get(type);
        if (filter == null) {
            filter = defaultFilter;
        }

        return filter.isAllowed(name);
    }

    /**
     * Replaces any class filter already set for this type.
     */
    public void setFilter(ConsumerType type, ConsumerFilter filter) {
        classFilters.put(type, filter);
    }
}
