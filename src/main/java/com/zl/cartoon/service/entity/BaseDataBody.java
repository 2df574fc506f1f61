/*
 * Holds the status fields common to every server response, with plain getters and setters.
 * getMessage and setMessage read and write the field msg, so the accessor name differs from the
 * field name. is_next and is_msg are ints, not booleans.
 */
package com.zl.cartoon.service.entity;

/**
 * 底层获取数据的实体类的基类
 */

public class BaseDataBody {

    private String msg;
    private boolean success;
    private  int code;
    private int is_next;
    private int is_msg;
    private int total;


    public int getCode() {
        return code;
    }

    public int getIs_msg() {
        return is_msg;
    }

    public int getIs_next() {
        return is_next;
    }

    public String getMessage() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIs_msg(int is_msg) {
        this.is_msg = is_msg;
    }

    public void setIs_next(int is_next) {
        this.is_next = is_next;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
