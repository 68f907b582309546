package com.melvetro.sbookkeeping.pay.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

import java.util.List;

/**
 * Pay types answered by the pay server, with the text shown after a successful payment.
 */
public class PayTypeRespEntity implements INoProguard {

    public List<PayTypeEntity> payTypeConfig;

    public String payResultSucess;

    public static class PayTypeEntity implements INoProguard {
        public int id;
        public String name;
    }
}
