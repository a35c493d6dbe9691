/*
 * VersionOperator whose compare is true only when the first integer strictly exceeds the second: 6
 * vs 5 passes, 5 vs 5 fails.
 */
package com.brivirel.android.houston.targeting.expression.rule.version;

public final class VersionGreaterRule extends VersionOperator {

    @Override
    public boolean compare(int firstVer, int secondVer) {
        return firstVer > secondVer;
    }
}
