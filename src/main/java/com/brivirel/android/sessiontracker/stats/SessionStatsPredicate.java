package com.brivirel.android.sessiontracker.stats;

import com.brivirel.android.sessiontracker.trigger.SessionTrigger;

/**
 * Condition that is tested against a session trigger.
 */
public interface SessionStatsPredicate {

    /**
     * @param trigger Session trigger to check
     * @return {@code true} if conditions as defined by the predicate implementation are met
     */
    boolean matches(SessionTrigger trigger);

}
