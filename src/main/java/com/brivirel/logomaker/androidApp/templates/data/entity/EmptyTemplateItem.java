/*
 * A TemplateEvent with no data, shared through one static instance; its constructor passes null to
 * TemplateEvent.
 */
package com.brivirel.logomaker.androidApp.templates.data.entity;

public final class EmptyTemplateItem extends TemplateEvent
{
    public static final EmptyTemplateItem instance;
    
    static {
        instance = new EmptyTemplateItem();
    }
    
    public EmptyTemplateItem() {
        super(null);
    }
}
