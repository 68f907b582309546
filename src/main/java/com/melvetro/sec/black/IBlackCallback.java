/*
 * Callback with one parameterless method, so the listener learns only that the event occurred.
 */
package com.melvetro.sec.black;

public interface IBlackCallback {
    // 多开应用
    void multiApp();
}
