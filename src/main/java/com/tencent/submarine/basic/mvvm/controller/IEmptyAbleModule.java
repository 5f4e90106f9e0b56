package com.tencent.submarine.basic.mvvm.controller;

/**
 * 为空也是有效的 Module 对象。
 *
 */
public interface IEmptyAbleModule {
}
