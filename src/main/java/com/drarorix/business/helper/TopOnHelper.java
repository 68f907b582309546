package com.drarorix.business.helper;

import java.util.UUID;

/**
 * Helpers for the TopOn custom adapters.
 */
public class TopOnHelper {
    /**
     * A new token for one bidding result, passed to ATBiddingResult.success.
     */
    public static String getPayLoad() {
        return UUID.randomUUID().toString();
    }
}
