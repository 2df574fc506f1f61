package com.renrimex.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Named process-wide buses. post delivers at once, on the caller's thread, to every method of a
 * subscriber marked with Event whose single parameter accepts the event; the methods may be private.
 */
public class EventBus {

    private static final Map<String, EventBus> buses = new HashMap<>();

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
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void removeSubscriber(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(BaseEvent event) {
        for (Object subscriber : subscribers) {
            for (Class<?> type = subscriber.getClass(); type != null && !isFrameworkClass(type); type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    Class<?>[] params = method.getParameterTypes();
                    if (method.isAnnotationPresent(Event.class) && params.length == 1 && params[0].isInstance(event)) {
                        try {
                            method.setAccessible(true);
                            method.invoke(subscriber, event);
                        } catch (InvocationTargetException e) {
                            throw new RuntimeException(e.getCause());
                        } catch (IllegalAccessException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        }
    }

    private static boolean isFrameworkClass(Class<?> type) {
        String name = type.getName();
        return name.startsWith("android.") || name.startsWith("java.");
    }

    public static class BaseEvent {
        protected Object sender;
        protected Object arg;

        public BaseEvent(Object sender, Object arg) {
            this.sender = sender;
            this.arg = arg;
        }
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Event {
    }
}
