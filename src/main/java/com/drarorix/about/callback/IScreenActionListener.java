/*
 * Single-method callback that hands a path string to onShot.
 */
package com.drarorix.about.callback;

/**
 * 截图通知
 */
public interface IScreenActionListener {
    void onShot(String path);
}
