/*
 * Source-only annotation with no elements; the compiler discards it, so it never reaches class
 * files or reflection.
 */
package com.tencent.submarine.business.servicereport.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FeedsRequestType {


}
