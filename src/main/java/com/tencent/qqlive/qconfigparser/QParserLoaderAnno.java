/*
 * Annotations that mark config fields for the reflective parser and loader. Key gives each field
 * its storage key, an optional loader class, whether a delivered value also updates memory, and a
 * KeyType value.
 */
package com.tencent.qqlive.qconfigparser;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class QParserLoaderAnno {
    /**
     * Source retention means IntDef only lets lint check that keyType is one of these two values;
     * it is not kept at runtime.
     */
    @IntDef({KeyType.VARIABLE,KeyType.CLASS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyType {
        int VARIABLE = 0x0000; // 变量
        int CLASS = 0x0001; // 类
    }

    /**
     * Runtime retention is required so the fields' Key annotations can be read by reflection.
     */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Key {
        /**
         * 落库及查询所使用的唯一标识
         */
        String key();

        /**
         * 指定加载类，不给默认为BaseParserLoader
         */
        Class<? extends BaseParserLoader> customParserLoader() default BaseParserLoader.class;

        /**
         * 下发时是否更新内存
         */
        boolean updateMemory() default false;

        int keyType() default KeyType.VARIABLE;
    }
}
