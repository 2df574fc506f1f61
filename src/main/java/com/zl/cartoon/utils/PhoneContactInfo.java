/*
 * Declares an empty public class that has no fields or methods.
 */
package com.zl.cartoon.utils;

public class PhoneContactInfo{
}
