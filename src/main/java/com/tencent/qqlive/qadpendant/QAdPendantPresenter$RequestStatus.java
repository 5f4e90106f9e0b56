/*
 * Declares an annotation type with no elements; lacking @Retention, it keeps default class-file
 * retention.
 */
package com.tencent.qqlive.qadpendant;

@interface QAdPendantPresenter$RequestStatus {

}
