package com.renrimex.data;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per class, made on first request through the public no-arg constructor.
 */
public class SingletonManager {

    private static final Map<Class<?>, Object> instances = new HashMap<>();

    public static synchronized <T> T getInstance(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            try {
                instance = type.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("cannot create " + type.getName(), e);
            }
            instances.put(type, instance);
        }
        return type.cast(instance);
    }
}
