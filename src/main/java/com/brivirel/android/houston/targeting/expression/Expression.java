package com.brivirel.android.houston.targeting.expression;

/**
 * Expression evaluates some data.
 */
public interface Expression {
    /**
     * Returns whether this condition holds.
     */
    boolean evaluate();
}
