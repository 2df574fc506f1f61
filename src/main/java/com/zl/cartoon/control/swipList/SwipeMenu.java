package com.zl.cartoon.control.swipList;

/**
 * The menu a SwipeMenuCreator fills. Nothing in the app adds items yet.
 */
public class SwipeMenu {
}
