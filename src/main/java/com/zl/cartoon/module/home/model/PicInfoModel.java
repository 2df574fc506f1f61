/*
 * Holds one picture entry, the item type PicGridItemAdapter loads. It has cover, title, id and
 * creation-time strings, both an imgUrls string and an imgs list, an integer creator id, a
 * deletion flag, and several Object-typed fields. Accessors store and return values as given.
 */
package com.zl.cartoon.module.home.model;

import com.zl.cartoon.common.CanCopyModel;

import java.util.List;

public class PicInfoModel extends CanCopyModel {

    /**
     * Typed as Object here, whereas NoticeInfoModel keeps author as a string.
     */
    private Object author;
    private String cover;
    private String creationTime;
    /**
     * An int, so an unset creator id reads as 0.
     */
    private int creatorUserId;
    /**
     * These Object-typed audit fields carry no fixed type; check before casting.
     */
    private Object deleterUserId;
    private Object deletionTime;
    private String id;
    /**
     * imgUrls and imgs are set separately, and nothing in this class keeps one in step with the
     * other.
     */
    private String imgUrls;
    private boolean isDeleted;
    private Object lastModificationTime;
    private Object lastModifierUserId;
    private String title;
    private List<String> imgs;

    public Object getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public int getCreatorUserId() {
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

    public String getImgUrls() {
        return imgUrls;
    }

    public Object getLastModificationTime() {
        return lastModificationTime;
    }

    public Object getLastModifierUserId() {
        return lastModifierUserId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, so edits through it change this object; null until setImgs.
     */
    public List<String> getImgs() {
        return imgs;
    }

    /**
     * Named isIsDeleted because the field is isDeleted.
     */
    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setAuthor(Object author) {
        this.author = author;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setCreatorUserId(int creatorUserId) {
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

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
