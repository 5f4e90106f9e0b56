/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.tencent.qqlive.universal.model;

public interface PageModel$OnGetRequestTagListener {
}
