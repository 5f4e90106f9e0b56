/*
 * Source-retained int definition that lets lint check a favorite request type is one of the listed
 * constants.
 */
package com.tencent.submarine.business.servicereport.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        FavoriteRequestType.REQUEST_INVALIDATE,
        FavoriteRequestType.REQUEST_ADD,
        FavoriteRequestType.REQUEST_REMOVE,
        FavoriteRequestType.REQUEST_REMOVE_OTHERS,
        FavoriteRequestType.REQUEST_REMOVE_ALL,
        FavoriteRequestType.REQUEST_QUERY})
@Retention(RetentionPolicy.SOURCE)
public @interface FavoriteRequestType {

    // -1 stands apart from the values 1 to 5 that name actual requests.
    int REQUEST_INVALIDATE = -1;  // 无效值
    int REQUEST_ADD = 1;
    int REQUEST_REMOVE = 2;
    int REQUEST_REMOVE_OTHERS = 3;
    int REQUEST_REMOVE_ALL = 4;
    int REQUEST_QUERY = 5;
}
