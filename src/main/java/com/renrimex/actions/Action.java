/*
 * Callback that takes no arguments and returns nothing, invoked through run().
 */
package com.renrimex.actions;

public interface Action {
    void run();
}
