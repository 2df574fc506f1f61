/*
 * Contract for an item view whose value is read and written as an untyped Object.
 */
package com.zl.cartoon.control;

public interface ITemplateItemView {
    public Object getValue();

    public void setValue(Object value);
}
