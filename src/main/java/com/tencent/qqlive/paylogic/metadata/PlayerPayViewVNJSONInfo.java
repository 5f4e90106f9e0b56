/*
 * Serializable holder of two layout strings, both empty by default, read through the pay-info
 * reply's vnJsonInfo field.
 */
package com.tencent.qqlive.paylogic.metadata;

import java.io.Serializable;

public final class PlayerPayViewVNJSONInfo implements Serializable {

	public String vnPageRightTopButtonVNJson = "";//右上角按钮
	public String vnPagePlayerViewVNJson = "";//播放器容器

}
