/*
 * Declares no members, so implementing it adds nothing but the type.
 */
package com.tencent.videolite.android.business.service;

public interface Reserved {
}
