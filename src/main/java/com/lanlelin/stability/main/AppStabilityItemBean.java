/*
 * Immutable list row carrying only an integer type, built through create because the constructor
 * is private. isAvailable always returns true, so every instance counts as valid whatever its
 * type.
 */
package com.lanlelin.stability.main;

import com.lanlelin.core.repository.INoProguard;

/**
 * 列表Item数据对象
 *
 */
public class AppStabilityItemBean implements INoProguard {

    /**
     * 实例化{@link AppStabilityItemBean}
     */
    public static AppStabilityItemBean create(int type) {
        return new AppStabilityItemBean(type);
    }

    /**
     * 类型，用于区分Item
     */
    private final int type;

    private AppStabilityItemBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
