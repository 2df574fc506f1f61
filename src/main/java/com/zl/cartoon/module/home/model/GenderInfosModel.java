/*
 * Pairs an integer gender with a FaceRectModel, mirroring AgeInfosModel; values are stored and
 * returned as given, so faceRect stays null and gender 0 until set.
 */
package com.zl.cartoon.module.home.model;

import com.zl.cartoon.common.CanCopyModel;

public class GenderInfosModel extends CanCopyModel {

    private FaceRectModel faceRect;
    private int gender;

    public FaceRectModel getFaceRect() {
        return faceRect;
    }

    public int getGender() {
        return gender;
    }

    public void setFaceRect(FaceRectModel faceRect) {
        this.faceRect = faceRect;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
