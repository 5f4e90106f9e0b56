/*
 * Picks the skip button builder: type 2 gets the linkage style, which starts hidden, and any other
 * type gets the normal style.
 */
package com.tencent.qqlive.qadsplash.view.skip;

public class SkipViewFactory {
    public static SkipViewGenerator create(int type) {
        // 类型2使用联动样式，其余使用普通样式
        if (type != 2) {
            return new NormalSkipViewFactory();
        }
        return new LinkageSkipViewFactory();
    }
}
