/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package com.tencent.raft.raftframework.service.exception;

public class PopulateException extends RuntimeException {
    public PopulateException(String message) {
        super(message);
    }
}
