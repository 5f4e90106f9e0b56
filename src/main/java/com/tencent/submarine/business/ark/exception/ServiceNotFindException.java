/*
 * Runtime exception whose message names the simple class name of the service that was not found.
 */
package com.tencent.submarine.business.ark.exception;

import androidx.annotation.NonNull;

public class ServiceNotFindException extends RuntimeException {

    public ServiceNotFindException(@NonNull Class<?> clazz) {
        super("Don't find this service:" + clazz.getSimpleName());
    }
}
