package com.lanlelin.net;

/**
 * 一个请求参数：名称和值
 */
public class NetParamBean {

    private final String key;
    private final String value;

    public NetParamBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
