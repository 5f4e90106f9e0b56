package sharemodel;

/**
 * Why a share did not go through: a code and a message for the share caller.
 */
public class ShareError {
    private final int errorCode;
    private final String errorMessage;

    public ShareError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "ShareError{" + errorCode + ", " + errorMessage + "}";
    }
}
