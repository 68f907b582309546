/*
 * Entry configuration that pairs a target fragment class with a password string.
 */
package com.evtaza.func.module.door;

import com.evtaza.func.base.fragment.BaseFuncKitFragment;

/**
 * @desc: 模块入口处配置
 *
 */
public interface IDoorConfigure {
    Class<? extends BaseFuncKitFragment> targetClass();
    String password();
}
