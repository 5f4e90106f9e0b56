/*
 * Holds one shared URL fragment constant and no other state.
 */
package com.tencent.qqlive.qadreport.core;

/**
 * 上报的Url参数的key值
 */
class QADParam {

	/**
	 * 参数没有key值时，直接加rt
	 */
	public final static String PARAM_RT = "&rt=";

	public QADParam() {
	}
}
