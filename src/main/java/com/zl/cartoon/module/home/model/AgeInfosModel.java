/*
 * Holds an integer age paired with a FaceRectModel through plain accessors with no checks; an
 * unset age reads as 0 and faceRect as null.
 */
package com.zl.cartoon.module.home.model;

import com.zl.cartoon.common.CanCopyModel;

public class AgeInfosModel extends CanCopyModel {

    private int age;
    private FaceRectModel faceRect;

    public int getAge() {
        return age;
    }

    public FaceRectModel getFaceRect() {
        return faceRect;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setFaceRect(FaceRectModel faceRect) {
        this.faceRect = faceRect;
    }
}
