/*
 * Callback contract that delivers either a loaded ad with its type, or a failure.
 */
package com.drarorix.business.interaction.mix;

public interface IGMixInteractionCallback<T> {

    void onSuccess(final T adData, final int adType);

    void onFail(final int code, final String msg, final String codeId, final int adType);

}
