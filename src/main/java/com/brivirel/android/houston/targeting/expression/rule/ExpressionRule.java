package com.brivirel.android.houston.targeting.expression.rule;

/**
 * Interface responsible for concrete operator and its corresponding rules.
 * @param <T> expression attribute type
 */
public interface ExpressionRule<T> {

    /**
     * Checks if passed value matches {@literal to} parameter.
     *
     * @param value to check for match
     * @param to contains data to check matching
     * @return {@literal true} if value matched else {@literal false}
     */
    boolean matches(Object value, T to);
}
