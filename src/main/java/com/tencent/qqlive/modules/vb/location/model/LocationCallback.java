/*
 * Empty model class with no fields or methods, so its instances carry no data.
 */
package com.tencent.qqlive.modules.vb.location.model;

public class LocationCallback {
}
