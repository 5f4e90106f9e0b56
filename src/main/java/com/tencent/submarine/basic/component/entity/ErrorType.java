/*
 * Page error states as plain ints; IntDef lets lint reject other values wherever ErrorType
 * annotates a parameter or field.
 */
package com.tencent.submarine.basic.component.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ErrorType.NO_ERROR, ErrorType.NO_DATA, ErrorType.NETWORK})
@Retention(RetentionPolicy.SOURCE)
public @interface ErrorType {
  int NO_ERROR = 0;// 无错误

  int NO_DATA = 1;// 无数据

  int NETWORK = 2; // 网络错误
}
