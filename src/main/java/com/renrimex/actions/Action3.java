/*
 * Callback that takes three arguments, of types T, T1 and T2.
 */
package com.renrimex.actions;

public interface Action3<T, T1, T2> {
    void run(T t, T1 t1, T2 t2);
}
