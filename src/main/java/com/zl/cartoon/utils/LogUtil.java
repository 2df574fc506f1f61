/*
 * The static v, d and e methods have empty bodies.
 */
package com.zl.cartoon.utils;

public class LogUtil {

  public static void v(String tag, String data) {
  }

  public static void d(String tag, String data) {
  }

  public static void e(String tag, String data) {
  }

}
