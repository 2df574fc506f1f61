/*
 * Holds one notice, the item type LikeListAdapter loads. It has author, title, content and cover
 * strings, a string id and creation time, and an integer creator id, type and view count. It also
 * has a deletion flag and several Object-typed audit fields. Accessors store and return values as
 * given.
 */
package com.zl.cartoon.module.home.model;

import com.zl.cartoon.common.CanCopyModel;

public class NoticeInfoModel extends CanCopyModel {

    private String author;
    private String content;
    private String cover;
    private String creationTime;
    /**
     * An int here, unlike the Object-typed creatorUserId in GoodsInfoModel, so an absent value
     * reads as 0 rather than null.
     */
    private int creatorUserId;
    /**
     * These four audit fields are Object, so their runtime type is not fixed here and callers must
     * check before casting.
     */
    private Object deleterUserId;
    private Object deletionTime;
    private String id;
    private boolean isDeleted;
    private Object lastModificationTime;
    private Object lastModifierUserId;
    private String title;
    /**
     * type and viewCount are ints with no range enforced; both read 0 until set.
     */
    private int type;
    private int viewCount;

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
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

    public Object getLastModificationTime() {
        return lastModificationTime;
    }

    public Object getLastModifierUserId() {
        return lastModifierUserId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getViewCount() {
        return viewCount;
    }

    /**
     * Gets the doubled is prefix because the field itself is named isDeleted.
     */
    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
