/*
 * Static entry point: preInit hands the context and configuration to SdkCore.init, and
 * newCCExchange gets an exchange builder from SdkCore.
 */
package com.melvetro.channel;

import android.content.Context;

import androidx.annotation.Keep;

import com.melvetro.channel.exchange.CCExchange;

import sdk.channel.internal.core.data.common.SdkCore;

@Keep
public class CInitSdk {
    public static CCExchange.Builder newCCExchange() {
        return SdkCore.exchangeBuilder();
    }

    public static void preInit(Context source, CInitConfigure configure) {
        SdkCore.init(source, configure);
    }
}
