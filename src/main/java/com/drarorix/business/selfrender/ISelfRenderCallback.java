package com.drarorix.business.selfrender;

/**
 * Result of one self-render ad request: the network's ad object, or an error code and message.
 */
public interface ISelfRenderCallback<T> {
    void onSuccess(T ad);

    void onFail(int code, String msg);
}
