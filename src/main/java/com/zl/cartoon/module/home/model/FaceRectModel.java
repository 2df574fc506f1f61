package com.zl.cartoon.module.home.model;

import com.zl.cartoon.common.CanCopyModel;

/**
 * Face rectangle in image pixels, sent inside ageInfos and genderInfos.
 */
public class FaceRectModel extends CanCopyModel {

    private int x;
    private int y;
    private int width;
    private int height;

    public FaceRectModel(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
