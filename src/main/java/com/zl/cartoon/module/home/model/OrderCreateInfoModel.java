/*
 * Holds an order request: an integer provider and order type, a free-text remark, and a list of
 * CartsBean lines, each naming a goods id and a count.
 */
package com.zl.cartoon.module.home.model;

import com.zl.cartoon.common.CanCopyModel;

import java.util.List;

public class OrderCreateInfoModel extends CanCopyModel {

    private int provider;
    private String remark;
    private int orderType;
    private List<CartsBean> carts;

    public int getProvider() {
        return provider;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the stored list itself, not a copy, and null until setCarts is called.
     */
    public List<CartsBean> getCarts() {
        return carts;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCarts(List<CartsBean> carts) {
        this.carts = carts;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Plain static nested class, not a CanCopyModel; count is an int with no lower bound checked
     * here.
     */
    public static class CartsBean {

        private String goodId;
        private int count;

        public String getGoodId() {
            return goodId;
        }

        public int getCount() {
            return count;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
