package com.zl.cartoon.service.entity;

import java.util.List;

/**
 * One page of a list reply.
 */
public class ResponseListDataBody<T> {

    private List<T> items;

    public List<T> getItems() {
        return items;
    }
}
