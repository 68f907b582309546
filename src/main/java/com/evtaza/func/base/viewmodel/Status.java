package com.evtaza.func.base.viewmodel;

/**
 * State of a kit request.
 */
public enum Status {
    LOADING,
    SUCCESS,
    ERROR
}
