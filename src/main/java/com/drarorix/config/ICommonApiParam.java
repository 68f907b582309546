package com.drarorix.config;

import java.util.Map;

/**
 * 通用的业务API参数
 */
public interface ICommonApiParam {

    /**
     * 提供通用的API业务需要的Query明文参数
     */
    Map<String, String> provideCommonQueryParams();

    /**
     * 提供通用的API业务需要的Query密文参数
     */
    Map<String, String> provideCommonQueryEncryptParams();
}
