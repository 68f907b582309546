/*
 * Declares a selection callback that carries one int and one float value.
 */
package com.evtaza.func.module.calorie.add.listener;

/**
 * 监听选择
 */
public interface OnSelectListener {
    void onSelect(int base10, float baseResult);
}
