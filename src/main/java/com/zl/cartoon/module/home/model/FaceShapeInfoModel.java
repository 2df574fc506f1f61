/*
 * Holds a face-shape result as three strings (analysis, code, faceShape) plus an integer gender,
 * with plain accessors and no validation.
 */
package com.zl.cartoon.module.home.model;

import com.zl.cartoon.common.CanCopyModel;

public class FaceShapeInfoModel extends CanCopyModel {

    private String analysis;
    private String code;
    private String faceShape;
    /**
     * An integer, while the shape fields are strings; an unset gender reads as 0.
     */
    private int gender;

    public String getAnalysis() {
        return analysis;
    }

    public String getCode() {
        return code;
    }

    public String getFaceShape() {
        return faceShape;
    }

    public int getGender() {
        return gender;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFaceShape(String faceShape) {
        this.faceShape = faceShape;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
