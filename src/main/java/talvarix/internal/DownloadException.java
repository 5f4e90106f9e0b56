package talvarix.internal;

/**
 * A failed download step; {@link #errorCode} is the code that the downloader returns for it.
 */
public final class DownloadException extends Exception {
    public final int errorCode;

    public DownloadException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
