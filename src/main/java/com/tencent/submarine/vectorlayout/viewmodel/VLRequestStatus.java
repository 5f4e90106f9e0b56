package com.tencent.submarine.vectorlayout.viewmodel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 协议往返的状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VLRequestStatus {
    // 初始状态
    int INIT = 0x00;
    // 首次请求
    int FIRST_REQUEST = 0x01;
    // 不是首次请求
    int NEXT_REQUEST = 0x02;
}
