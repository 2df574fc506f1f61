package com.zl.cartoon.service.entity;

/**
 * An error reply already dealt with where it was raised (e.g. a bad token), so ApiSubscriber
 * gives it no callback.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
