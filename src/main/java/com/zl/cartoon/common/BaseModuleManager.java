/*
 * Sends postEvent through the event bus each subclass returns from getEventBus.
 */
package com.zl.cartoon.common;

import com.renrimex.data.EventBus;

public abstract class BaseModuleManager {

    public abstract EventBus getEventBus();

    protected void postEvent(EventBus.BaseEvent event) {
        getEventBus().post(event);
    }
}
