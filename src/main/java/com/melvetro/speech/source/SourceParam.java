package com.melvetro.speech.source;

import com.lanlelin.core.repository.INoProguard;

/**
 * Settings of a speech source: how long to wait for speech to begin and, after it stops, for it
 * to go on. The builder sets no time, so each reads as the fallback the source gives.
 */
public class SourceParam implements INoProguard {

    public SourceParam(Builder builder) {
    }

    public String getPreWaitTimeStr(String defValue) {
        return defValue;
    }

    public String getEndWaitTimeStr(String defValue) {
        return defValue;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    public static class Builder implements INoProguard {

        public SourceParam build() {
            return new SourceParam(this);
        }

        @Override
        public boolean isAvailable() {
            return true;
        }
    }
}
