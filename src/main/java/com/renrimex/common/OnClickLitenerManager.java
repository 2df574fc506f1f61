/*
 * Holds a one-method listener type that is handed the data of a tap.
 */
package com.renrimex.common;

public class OnClickLitenerManager {

    public interface OnSingleClickLitener<T> {
        void onSingleClick(T data);
    }
}
