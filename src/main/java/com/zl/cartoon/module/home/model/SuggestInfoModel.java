/*
 * Holds one suggestion record: contact, content, image URL, id and creation-time strings, an
 * integer type, read and deleted flags, and Object-typed user and time fields. Accessors store and
 * return values unchanged.
 */
package com.zl.cartoon.module.home.model;

import com.zl.cartoon.common.CanCopyModel;

public class SuggestInfoModel extends CanCopyModel {

    private String contact;
    private String content;
    private String creationTime;
    /**
     * Unlike NoticeInfoModel and PicInfoModel, creatorUserId is Object here, so it may be null and
     * its runtime type is not fixed.
     */
    private Object creatorUserId;
    private Object deleterUserId;
    private Object deletionTime;
    private String id;
    /**
     * A single image URL string, where PicInfoModel keeps both a string and a list.
     */
    private String imgUrl;
    private boolean isDeleted;
    /**
     * isRead and isDeleted are independent booleans; both read false until set.
     */
    private boolean isRead;
    /**
     * Time fields other than creationTime are Object, so callers must check their type before use.
     */
    private Object lastModificationTime;
    private Object lastModifierUserId;
    /**
     * An int with no range enforced; an unset type reads as 0.
     */
    private int type;

    public String getContact() {
        return contact;
    }

    public String getContent() {
        return content;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public Object getLastModificationTime() {
        return lastModificationTime;
    }

    public Object getLastModifierUserId() {
        return lastModifierUserId;
    }

    public int getType() {
        return type;
    }

    public boolean isIsDeleted() {
        return isDeleted;
    }

    /**
     * The doubled prefix in isIsRead and setIsRead comes from the field name isRead.
     */
    public boolean isIsRead() {
        return isRead;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setLastModificationTime(Object lastModificationTime) {
        this.lastModificationTime = lastModificationTime;
    }

    public void setLastModifierUserId(Object lastModifierUserId) {
        this.lastModifierUserId = lastModifierUserId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
