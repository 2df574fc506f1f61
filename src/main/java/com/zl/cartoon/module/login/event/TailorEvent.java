/*
 * An EventBus event that carries a ShareEventArg; getEventArg casts arg, so a sender passing any
 * other type fails there.
 */
package com.zl.cartoon.module.login.event;

import com.renrimex.data.EventBus;
import com.zl.cartoon.module.home.event.ShareEventArg;

public class TailorEvent extends EventBus.BaseEvent {

	public TailorEvent(Object sender, Object arg) {
		super(sender, arg);
	}

	public ShareEventArg getEventArg() {
		return (ShareEventArg) arg;
	}
}
