/*
 * Contract for sending HTTP requests and reading connectivity. Results come back through
 * INetworkResult callbacks rather than return values, and failures are described by ResultInfo,
 * which IRDownload's callback also receives.
 */
package com.tencent.raft.standard.net;

import java.util.Map;

/**
 * Network interface that RAFT components send HTTP requests through; the host app hands in its
 * implementation.
 */
public interface IRNetwork {

    enum HttpMethod {
        GET, POST, PUT, DELETE, HEAD
    }

    /**
     * Connection kinds reported by getNetworkStatus, from none through Wi-Fi to mobile
     * generations.
     */
    enum NetworkStatus {
        NO_NETWORK, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G
    }

    /**
     * Told the outcome of one request.
     */
    interface INetworkResult {
        void onSuccess(Object result);

        void onFail(ResultInfo info);
    }

    /**
     * Outcome of a request or download: an error type, its code and a message.
     */
    class ResultInfo {
        /**
         * getValue gives each type a fixed number, for example 3 for CANCELLED, which stays the
         * same if the constants are reordered.
         */
        public enum ErrorType {
            SUCCESS(0),
            NETWORK_ERROR(1),
            HTTP_ERROR(2),
            CANCELLED(3),
            OTHER_ERROR(4);

            private final int value;

            ErrorType(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        /**
         * A new ResultInfo reads as success, with code 0 and a null message, until the setters
         * change it.
         */
        private ErrorType errorType = ErrorType.SUCCESS;
        private int errorCode;
        private String errorMessage;

        public ErrorType getErrorType() {
            return errorType;
        }

        public void setErrorType(ErrorType errorType) {
            this.errorType = errorType;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        /**
         * Only the error type decides the outcome; a nonzero errorCode with SUCCESS still counts
         * as success.
         */
        public boolean isSuccess() {
            return errorType == ErrorType.SUCCESS;
        }

        @Override
        public String toString() {
            return "ResultInfo{" + errorType + ", " + errorCode + ", " + errorMessage + "}";
        }
    }

    /**
     * Answers through resultListener rather than a return value; how headers, parameters and
     * payload are encoded is up to the implementation.
     */
    void requestWithMethod(HttpMethod method, String url, Map<String, String> headers,
                           Map<String, String> parameters, Object payload, INetworkResult resultListener);

    NetworkStatus getNetworkStatus();
}
