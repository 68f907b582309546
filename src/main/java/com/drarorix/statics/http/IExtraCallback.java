package com.drarorix.statics.http;

import java.util.Map;

/** Gives extra fields to add to an event report. */
public interface IExtraCallback {
    Map<String, String> getExtra();
}
