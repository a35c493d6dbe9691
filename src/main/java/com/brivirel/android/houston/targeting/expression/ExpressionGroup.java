/*
 * Contract for combining the results of a list of expressions into one boolean.
 */
package com.brivirel.android.houston.targeting.expression;

import java.util.List;

public interface ExpressionGroup {
    boolean evaluateAll(List<? extends Expression> expressions);
}
