package com.tencent.submarine.basic.injector;

/**
 * 字符串管理类
 * 保留需要依赖的字符串常量以及变量命名
 */
public final class R {

    private R() {
        // no instance
    }

    public static final class string {

        public static final int app_name = 2131755082;


        private string() {
            // no instance
        }
    }

}
