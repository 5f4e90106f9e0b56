/*
 * Checks that each of the four collaborators is non-null, throwing IllegalArgumentException at the
 * first missing one, and only then installs them into the static holders for logging, requests,
 * key-value storage and task execution. A failed check therefore changes none of the holders.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public class LoginDependencies {
    public static void setDependencies(EventReporter dependency, ConfigStore service, RequestSender request, ExecutorProvider executor) {
        if (dependency == null) {
            throw new IllegalArgumentException("IVBLoginLog is null");
        }
        if (service == null) {
            throw new IllegalArgumentException("IVBLoginKV is null");
        }
        if (request == null) {
            throw new IllegalArgumentException("IVBLoginPBRequest is null");
        }
        if (service == null) {
            throw new IllegalArgumentException("IVBLoginKV is null");
        }
        if (executor == null) {
            throw new IllegalArgumentException("IVBLoginExecutor is null");
        }
        LoginLog.setPrinter(dependency);
        MessageSender.setSender(request);
        LoginKV.setStore(service);
        TaskExecutor.setExecutorProvider(executor);
    }
}
