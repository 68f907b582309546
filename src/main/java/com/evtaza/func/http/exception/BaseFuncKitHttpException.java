package com.evtaza.func.http.exception;

/**
 * A failed kit request.
 */
public class BaseFuncKitHttpException extends Exception {

    public BaseFuncKitHttpException(String message) {
        super(message);
    }
}
