package com.melvetro.sbookkeeping.event;

/**
 * Posted when an auto-renew (series) purchase has been confirmed by the server.
 */
public class SeriesPaySuccessEvent {
}
