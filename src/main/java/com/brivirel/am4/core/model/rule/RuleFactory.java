/*
 * Builds a NoRule whose type is preset to RuleType.NO.
 */
package com.brivirel.am4.core.model.rule;

public final class RuleFactory {
    public final static NoRule createNoRule() {
        return new NoRule(RuleType.NO);
    }
}
