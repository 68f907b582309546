// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served): an error of a listening session.
package com.iflytek.cloud;

public class SpeechError {
    private final int errorCode;
    private final String message;

    public SpeechError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
