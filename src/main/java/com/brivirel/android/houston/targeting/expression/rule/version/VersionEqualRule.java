/*
 * VersionOperator whose compare is true only when both integers are equal, e.g. 3 and 3.
 */
package com.brivirel.android.houston.targeting.expression.rule.version;

public final class VersionEqualRule extends VersionOperator {

    @Override
    public boolean compare(int firstVer, int secondVer) {
        return firstVer == secondVer;
    }
}
