/*
 * A mutable pair of float coordinates, x and y.
 */
package com.renrimex.ui;

public class Point {

    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
