/*
 * Adds a typed payload to the shared response fields; getData and setData access result.
 */
package com.zl.cartoon.service.entity;

/**
 * 泛型的实体类，在实体类中封装数据
 */

public class ResponseDataBody<T> extends BaseDataBody {
    private T result;
    public T getData() {
        return result;
    }

    public void setData(T result) {
        this.result = result;
    }
}
