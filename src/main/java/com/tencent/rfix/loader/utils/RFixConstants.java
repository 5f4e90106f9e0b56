package com.tencent.rfix.loader.utils;

/**
 * Result codes shared by the patch loader and the reporters.
 */
public class RFixConstants {

    /**
     * Outcome of checking the installed patch before it is loaded.
     */
    public static class CheckError {
        public static final int CHECK_ERROR_OK = 0;
        public static final int CHECK_ERROR_PATCH_NOT_EXIST = 1;
    }

    /**
     * Outcome of loading a checked patch.
     */
    public static class LoadError {
        public static final int LOAD_ERROR_OK = 0;
        public static final int LOAD_ERROR_NOT_LOADED = 1;
    }
}
