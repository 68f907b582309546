package com.melvetro.nessaj;

public interface ISdkInitCallback {
    void init();
}
