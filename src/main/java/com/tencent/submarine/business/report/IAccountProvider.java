/*
 * Supplies the account values that DTParamsProviderImpl reads; each getter is declared non-null.
 */
package com.tencent.submarine.business.report;

import androidx.annotation.NonNull;

public interface IAccountProvider {
    @NonNull
    String getMainLogin();

    @NonNull
    String getMainLoginType();

    @NonNull
    String getVUserId();

    @NonNull
    String getWXOpenId();
}
