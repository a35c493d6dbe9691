/*
 * Declares storage access for session triggers: saving one and listing those due at a session
 * value.
 */
package com.brivirel.android.sessiontracker.trigger;

import java.util.List;

public interface SessionTriggerDao {
    void insert(SessionTriggerModel entity);

    List<SessionTriggerModel> findDueTriggers(long currentSessionValue, long interval_unit);
}
