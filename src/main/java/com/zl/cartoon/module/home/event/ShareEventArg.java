/*
 * Mutable pair of an integer event type and an untyped payload, read back through ShareEvent.
 */
package com.zl.cartoon.module.home.event;

public class ShareEventArg {
    public int eventType;
    public Object data;

    public ShareEventArg(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }

}
