package com.tencent.vectorlayout.vlcomponent.smartpager;

import com.tencent.vectorlayout.vlcomponent.common.CommonLithoAttributeSetter;

/**
 * Attribute setter of the smart pager: the common Litho attributes. The pager's own attributes
 * (page gap, margins, autoplay, interval, circular, init index) are read by SmartPagerWidget when
 * it builds the component.
 */
public class SmartPagerAttributeSetter extends CommonLithoAttributeSetter {
}
