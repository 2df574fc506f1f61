/*
 * Plain data holder for one content record with a title, author, type and view count, plus audit
 * fields for creation, modification and deletion. Every field has a getter and setter that store
 * and return the value unchanged, with no validation, so any consistency between fields (for
 * example a deletion time only when the flag is set) is up to whoever fills the model.
 */
package com.zl.cartoon.module.home.model;

import com.zl.cartoon.common.CanCopyModel;

public class XieyiInfoModel extends CanCopyModel {
    private String author;
    /**
     * content, cover and the deleter, deletion and last-modification fields are Object, so they
     * may hold any value or null and get no type checking here.
     */
    private Object content;
    private Object cover;
    private String creationTime;
    private Object creatorUserId;
    private Object deleterUserId;
    private Object deletionTime;
    private String id;
    /**
     * Defaults to false until set; the accessors are isIsDeleted and setIsDeleted, which
     * JavaBeans-style introspection reads as a property named isDeleted, matching the field.
     */
    private boolean isDeleted;
    private Object lastModificationTime;
    private Object lastModifierUserId;
    private String title;
    /**
     * type and viewCount are primitive ints that read 0 until set; the code assigns no meaning to
     * type values and does not keep viewCount non-negative.
     */
    private int type;
    private int viewCount;

    public String getAuthor() {
        return author;
    }

    public Object getContent() {
        return content;
    }

    public Object getCover() {
        return cover;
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

    public boolean isIsDeleted() {
        return isDeleted;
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

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setCover(Object cover) {
        this.cover = cover;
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
