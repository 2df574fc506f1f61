package com.zl.cartoon.module.home.model;

import com.zl.cartoon.common.CanCopyModel;

/**
 * Order made by createOrder: its id (the tradeNo of the pay calls) and the amount to pay.
 */
public class OrderInfoModel extends CanCopyModel {

    private String orderId;
    private double payment;

    public String getOrderId() {
        return orderId;
    }

    public double getPayment() {
        return payment;
    }
}
