// Stand-in for the Umeng analytics SDK's MobclickAgent: analytics does nothing here.
package com.umeng.analytics;

public class MobclickAgent {

    public static void setPageCollectionMode(PageMode mode) {
    }

    public enum PageMode {
        AUTO
    }
}
