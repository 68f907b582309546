package com.melvetro.pay.base;

public interface IPayer {
    void doPay();
}
