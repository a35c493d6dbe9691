/*
 * Holds the session and spot a rule is checked against, plus optional model objects that callers
 * attach one by one through chainable with* setters. These setters change this instance and return
 * it. config and localStore are read from the session on every access, so they follow whatever
 * session the context holds. withSession instead builds a new context for another session and
 * copies over the spot and each attached object that is not null.
 */
package com.brivirel.am4.core.model.rule

import com.brivirel.am4.Session2
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.ActionGroup
import com.brivirel.am4.core.model.ActionVariant
import com.brivirel.am4.core.model.Campaign
import com.brivirel.am4.core.model.Config
import com.brivirel.am4.core.model.GroupVariant
import com.brivirel.am4.core.model.Targeting
import com.brivirel.am4.event.Spot

/**
 * All attached objects start null. TriggerRule throws unless campaign has been set before compare
 * is called.
 */
class RuleContext(val session: Session2, val spot: Spot) {
    var groupVariant: GroupVariant? = null
    var targeting: Targeting? = null
    var campaign: Campaign? = null
    var actionGroup: ActionGroup? = null
    var actionVariant: ActionVariant? = null
    var action: Action? = null

    /**
     * This is null until the session config is initialized. TriggerRule's GROUP relation throws in
     * that case.
     */
    val config: Config?
        get() = session.config

    /**
     * Changes this instance rather than a copy, so every holder of the same context sees the new
     * action.
     */
    fun withAction(action: Action): RuleContext {
        this.action = action
        return this
    }
    
    fun withActionGroup(actionGroup: ActionGroup): RuleContext {
        this.actionGroup = actionGroup
        return this
    }

    fun withActionVariant(actionVariant: ActionVariant): RuleContext {
        this.actionVariant = actionVariant
        return this
    }

    fun withCampaign(campaign: Campaign): RuleContext {
        this.campaign = campaign
        return this
    }

    fun withGroupVariant(group: GroupVariant): RuleContext {
        this.groupVariant = group
        return this
    }

    fun withTargeting(targeting: Targeting): RuleContext {
        this.targeting = targeting
        return this
    }

    /**
     * This returns a fresh context and leaves the original untouched. Fields that are null here
     * stay null in the copy.
     */
    fun withSession(session: Session2): RuleContext {
        return RuleContext(session, spot)
                .also { ctx -> groupVariant?.also { ctx.withGroupVariant(it) } }
                .also { ctx -> targeting?.also { ctx.withTargeting(it) } }
                .also { ctx -> campaign?.also { ctx.withCampaign(it) } }
                .also { ctx -> actionGroup?.also { ctx.withActionGroup(it) } }
                .also { ctx -> actionVariant?.also { ctx.withActionVariant(it) } }
                .also { ctx -> action?.also { ctx.withAction(it) } }
    }

    val localStore: LocalSessionManager
        get() = session.getLocalStorage()
}
