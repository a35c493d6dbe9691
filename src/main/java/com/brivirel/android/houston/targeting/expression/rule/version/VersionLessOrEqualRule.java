/*
 * VersionOperator whose compare is true when the first integer is at most the second: 5 vs 5 and 4
 * vs 5 pass.
 */
package com.brivirel.android.houston.targeting.expression.rule.version;

public final class VersionLessOrEqualRule extends VersionOperator {

    @Override
    public boolean compare(int firstVer, int secondVer) {
        return firstVer <= secondVer;
    }
}
