package com.melvetro.sbookkeeping.interfaces;

import com.melvetro.sbookkeeping.entity.BatchPullResponse;

/**
 * Result of pulling every page of a user's data from the server.
 */
public interface IScheduleListReqCallback {
    void onSuccess(BatchPullResponse data);

    void onError();
}
