/*
 * Declares an empty class holding no fields, methods or behavior.
 */
package com.zl.cartoon.control;

public class LazyScrollView {
}
