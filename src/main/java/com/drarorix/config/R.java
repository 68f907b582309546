package com.drarorix.config;

public final class R {
    private R() {
    }
}
