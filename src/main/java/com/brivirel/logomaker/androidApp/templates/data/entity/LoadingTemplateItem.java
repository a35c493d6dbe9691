/*
 * A TemplateEvent with no data, shared as one static instance; its constructor hands null to
 * TemplateEvent.
 */
package com.brivirel.logomaker.androidApp.templates.data.entity;

public final class LoadingTemplateItem extends TemplateEvent
{
    public static final LoadingTemplateItem instance;
    
    static {
        instance = new LoadingTemplateItem();
    }
    
    public LoadingTemplateItem() {
        super(null);
    }
}
