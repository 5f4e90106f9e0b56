package com.tencent.qqlive.bridge.service;

import com.tencent.qqlive.bridge.IQADService;

/**
 * Key of a bridge service: the name of its kind, i.e. of the class that directly extends
 * QADServiceBase (or of the interface that directly extends IQADService), so that an
 * implementation and its base class give the same key. "" for anything else.
 */
public final class ServiceKeyGenertor {

    private ServiceKeyGenertor() {
    }

    public static String generateKey(Class<?> clazz) {
        for (Class<?> current = clazz; current != null; current = current.getSuperclass()) {
            if (current.getSuperclass() == QADServiceBase.class) {
                return current.getName();
            }
        }
        for (Class<?> current = clazz; current != null; current = current.getSuperclass()) {
            String key = findServiceInterface(current);
            if (key != null) {
                return key;
            }
        }
        return "";
    }

    private static String findServiceInterface(Class<?> clazz) {
        if (clazz.isInterface()) {
            for (Class<?> parent : clazz.getInterfaces()) {
                if (parent == IQADService.class) {
                    return clazz.getName();
                }
            }
        }
        for (Class<?> parent : clazz.getInterfaces()) {
            String key = findServiceInterface(parent);
            if (key != null) {
                return key;
            }
        }
        return null;
    }
}
