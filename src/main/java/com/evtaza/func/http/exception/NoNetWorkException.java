package com.evtaza.func.http.exception;

/**
 * The request failed or its answer was not usable.
 */
public class NoNetWorkException extends BaseFuncKitHttpException {

    public NoNetWorkException() {
        super("no network");
    }
}
