/*
 * Plain data holder for one record: a creation time, a face shape string, an integer gender, an
 * id, an image URL and three untyped user fields. Each field is read and written through its own
 * getter and setter, with no checks or conversion.
 */
package com.zl.cartoon.module.home.model;

import com.zl.cartoon.common.CanCopyModel;

public class TestLogInfoModel extends CanCopyModel {

    private String creationTime;
    /**
     * creatorUserId, userId and userName are typed Object, so they accept any value including
     * null, and callers must cast or convert them themselves.
     */
    private Object creatorUserId;
    private String faceShape;
    /**
     * A primitive int, so it reads 0 until set; nothing here gives particular values a meaning.
     */
    private int gender;
    private String id;
    private String imgUrl;
    private Object userId;
    private Object userName;

    public String getCreationTime() {
        return creationTime;
    }

    public Object getCreatorUserId() {
        return creatorUserId;
    }

    public String getFaceShape() {
        return faceShape;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Object getUserId() {
        return userId;
    }

    public Object getUserName() {
        return userName;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setCreatorUserId(Object creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public void setFaceShape(String faceShape) {
        this.faceShape = faceShape;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }
}
