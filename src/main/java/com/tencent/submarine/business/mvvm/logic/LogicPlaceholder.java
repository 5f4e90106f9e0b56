package com.tencent.submarine.business.mvvm.logic;

/**
 * 业务逻辑文件占位类
 */
public final class LogicPlaceholder {
}
