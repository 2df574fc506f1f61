/*
 * Callback that takes two arguments, of types T and T1, and returns nothing.
 */
package com.renrimex.actions;

public interface Action2<T, T1> {
    void run(T t, T1 t1);
}
