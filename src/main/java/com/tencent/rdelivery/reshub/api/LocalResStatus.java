package com.tencent.rdelivery.reshub.api;

/**
 * How a resource on the device stands against the config server's latest entry for it.
 */
public enum LocalResStatus {
    /** Neither on the device nor on the server. */
    NOT_EXIST,
    /** Only on the server. */
    NEED_DOWNLOAD,
    /** The server has a newer version. */
    NEED_UPDATE,
    /** On the device, and the same version as on the server. */
    GOOD,
    /** On the device, with no entry or an older one on the server. */
    LOCAL_ONLY,
    /** On the device, but the version rules turn it down. */
    DISABLED,
    /** On the device, but its file is missing. */
    FILE_INVALID
}
