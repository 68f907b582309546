package com.lanlelin.net.interfaces;

import com.lanlelin.net.NetParamBean;

import java.util.List;

/**
 * 自定义方法，添加请求参数
 */
public interface ICustomParamCallback {

    /**
     * 创建参数（必须实现）
     * <p>
     * 框架内部，通过此接口来获取请求参数
     */
    List<NetParamBean> createParam();

}
