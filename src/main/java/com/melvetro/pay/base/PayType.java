package com.melvetro.pay.base;

/**
 * The pay ways the pay module can hand an order to.
 */
public enum PayType {
    Wx,
    AliPay
}
