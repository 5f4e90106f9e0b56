/*
 * Source-only int definition that limits page request types to refresh (1) or next (2), checked by
 * lint.
 */
package com.tencent.submarine.business.servicereport.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({PageRequestType.REQUEST_REFRESH, PageRequestType.REQUEST_NEXT})
@Retention(RetentionPolicy.SOURCE)
public @interface PageRequestType {

    int REQUEST_REFRESH = 1;
    int REQUEST_NEXT = 2;
}
