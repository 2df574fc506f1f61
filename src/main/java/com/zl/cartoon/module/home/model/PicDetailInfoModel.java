package com.zl.cartoon.module.home.model;

import com.zl.cartoon.common.CanCopyModel;

/**
 * One image of a picture set with its selection flag.
 */
public class PicDetailInfoModel extends CanCopyModel {

    private String url;
    private boolean selected;

    public PicDetailInfoModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
