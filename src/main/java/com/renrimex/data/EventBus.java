/*
 * Keeps one bus per name and, for each bus, a list of subscriber objects. post walks that list
 * and, through reflection, calls the annotated methods that match the event. Subscribers must be
 * added before a post to receive it.
 */
package com.renrimex.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Named process-wide buses. post delivers at once, on the caller's thread, to every method the
 * subscriber's class declares marked with Event whose parameter accepts the event; the methods may be private.
 */
public class EventBus {

    /**
     * Only getSyncEventBus reads or writes this HashMap, and that method is synchronized, so
     * lookups and inserts never overlap.
     */
    private static final Map<String, EventBus> buses = new HashMap<>();

    /**
     * The copy-on-write list lets a handler add or remove subscribers during post without a
     * ConcurrentModificationException, because the loop runs over a snapshot. An object added
     * twice gets each event twice, and remove drops only its first occurrence.
     */
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static synchronized EventBus getSyncEventBus(String name) {
        EventBus bus = buses.get(name);
        if (bus == null) {
            bus = new EventBus();
            buses.put(name, bus);
        }
        return bus;
    }

    public void addSubscriber(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void removeSubscriber(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(BaseEvent event) {
        for (Object subscriber : subscribers) {
            // getDeclaredMethods sees only the subscriber's own class, so handler methods declared
            // in a superclass are never called.
            for (Method method : subscriber.getClass().getDeclaredMethods()) {
                // An Event method must take exactly one parameter. With none, the index lookup
                // fails. With more than one, invoke throws and the error is rethrown below.
                if (method.isAnnotationPresent(Event.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(subscriber, event);
                    } catch (Exception e) {
                        // Any failure, including an exception thrown inside a handler, surfaces
                        // unchecked. The loop stops, so later subscribers miss this event.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }

    public static class BaseEvent {
        protected Object arg;

        /**
         * The sender is not stored. Only arg is kept for subclasses.
         */
        public BaseEvent(Object sender, Object arg) {
            this.arg = arg;
        }
    }

    /**
     * Runtime retention is what lets isAnnotationPresent see the mark through reflection.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Event {
    }
}
