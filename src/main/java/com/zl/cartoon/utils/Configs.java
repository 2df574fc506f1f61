package com.zl.cartoon.utils;

/**
 * Holds the authority string that identifies the app's FileProvider.
 */
public class Configs { // Content Provider
    // authorities
    public static final String FILE_PROVIDER = "com.example.h5demo.fileprovider";
}
