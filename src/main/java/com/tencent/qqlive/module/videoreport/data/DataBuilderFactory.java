/*
 * Hands out the shared DefaultDataBuilder singleton as the DataBuilder to use.
 */
package com.tencent.qqlive.module.videoreport.data;

/**
 * DataBuilder工厂
 */
public class DataBuilderFactory {

    public static DataBuilder getBuilder() {
        return DefaultDataBuilder.getInstance();
    }
}
