package com.melvetro.speech.source;

import com.lanlelin.core.repository.INoProguard;

/**
 * Settings of a speech source: how long to wait for speech to begin and, after it stops, for it
 * to go on (milliseconds). A time not set reads as the fallback the source gives.
 */
public class SourceParam implements INoProguard {
    private long preWaitTime;
    private long endWaitTime;

    public SourceParam(Builder builder) {
        if (builder != null) {
            this.preWaitTime = builder.preWaitTime;
            this.endWaitTime = builder.endWaitTime;
        }
    }

    public String getPreWaitTimeStr(String defValue) {
        return preWaitTime > 0 ? String.valueOf(preWaitTime) : defValue;
    }

    public String getEndWaitTimeStr(String defValue) {
        return endWaitTime > 0 ? String.valueOf(endWaitTime) : defValue;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    public static class Builder implements INoProguard {
        private long preWaitTime;
        private long endWaitTime;

        public SourceParam build() {
            return new SourceParam(this);
        }

        @Override
        public boolean isAvailable() {
            return true;
        }
    }
}
