/*
 * A mutable holder of a single integer width.
 */
package com.renrimex.utils;

public class UISize {

    public int width;

    public UISize(int width) {
        this.width = width;
    }
}
