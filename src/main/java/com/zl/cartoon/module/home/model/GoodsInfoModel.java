/*
 * Holds one goods record: string id, article number, title and creation time, a double price, a
 * deletion flag, and several fields typed only as Object. Accessors store and return values
 * unchanged, with no validation.
 */
package com.zl.cartoon.module.home.model;

import com.zl.cartoon.common.CanCopyModel;

public class GoodsInfoModel extends CanCopyModel {

    private String artNo;
    /**
     * authValidDate, the user-id fields, deletionTime, imgUrl and lastModificationTime are plain
     * Object, so callers must check the runtime type before casting.
     */
    private Object authValidDate;
    /**
     * Creation time is kept as a string; nothing here parses it.
     */
    private String creationTime;
    private Object creatorUserId;
    private Object deleterUserId;
    private Object deletionTime;
    /**
     * The id is a string, while the Object-typed user-id fields carry no fixed type.
     */
    private String id;
    private Object imgUrl;
    private boolean isDeleted;
    private Object lastModificationTime;
    private Object lastModifierUserId;
    /**
     * Stored as a double; an unset price reads as 0.0.
     */
    private double price;
    private String title;

    public String getArtNo() {
        return artNo;
    }

    public Object getAuthValidDate() {
        return authValidDate;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public Object getCreatorUserId() {
        return creatorUserId;
    }

    public Object getDeleterUserId() {
        return deleterUserId;
    }

    public Object getDeletionTime() {
        return deletionTime;
    }

    public String getId() {
        return id;
    }

    public Object getImgUrl() {
        return imgUrl;
    }

    public Object getLastModificationTime() {
        return lastModificationTime;
    }

    public Object getLastModifierUserId() {
        return lastModifierUserId;
    }

    public double getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The field is named isDeleted, so the boolean getter and setter carry a doubled prefix:
     * isIsDeleted and setIsDeleted.
     */
    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public void setAuthValidDate(Object authValidDate) {
        this.authValidDate = authValidDate;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setCreatorUserId(Object creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public void setDeleterUserId(Object deleterUserId) {
        this.deleterUserId = deleterUserId;
    }

    public void setDeletionTime(Object deletionTime) {
        this.deletionTime = deletionTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(Object imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLastModificationTime(Object lastModificationTime) {
        this.lastModificationTime = lastModificationTime;
    }

    public void setLastModifierUserId(Object lastModifierUserId) {
        this.lastModifierUserId = lastModifierUserId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
