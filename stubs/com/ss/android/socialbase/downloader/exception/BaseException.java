package com.ss.android.socialbase.downloader.exception;

/**
 * Small working replacement for the outside downloader's error type, which ChunkSource.read
 * declares.
 */
public class BaseException extends Exception {
}
