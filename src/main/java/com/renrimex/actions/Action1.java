/*
 * Callback that takes one argument of type T and returns nothing.
 */
package com.renrimex.actions;

public interface Action1<T> {
    void run(T t);
}
