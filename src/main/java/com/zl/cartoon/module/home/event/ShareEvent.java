/*
 * EventBus event whose argument getEventArg casts to ShareEventArg; any other argument type throws
 * ClassCastException.
 */
package com.zl.cartoon.module.home.event;

import com.renrimex.data.EventBus;

public class ShareEvent extends EventBus.BaseEvent {

	public ShareEvent(Object sender, Object arg) {
		super(sender, arg);
	}

	public ShareEventArg getEventArg() {
		return (ShareEventArg) arg;
	}
}
