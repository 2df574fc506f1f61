/*
 * Declares a class whose only method, ss, has an empty body.
 */
package com.zl.cartoon.utils;

public class FaceCartoonPic {

    public void ss() {
    }
}
