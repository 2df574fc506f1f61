package com.renrimex.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a gesture on a view field to a method of the owner taking one String (see UIMapping).
 * eventType: 0 tap, 1 double tap, 2 long press.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface EventMapping {
    String target();

    int eventType() default 0;

    String arg() default "";
}
