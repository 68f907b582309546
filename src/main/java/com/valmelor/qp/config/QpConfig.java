/*
 * Holds two UI configs; isPrefixValid accepts the first only when it has a non-empty title,
 * non-empty content and a non-zero icon resource.
 */
package com.valmelor.qp.config;

import android.text.TextUtils;

public class QpConfig {
    public QpUIConfig qpUIConfig;
    public QpUIConfig qpUIConfig2;

    public boolean isPrefixValid() {
        if (qpUIConfig == null) {
            return false;
        }
        return !TextUtils.isEmpty(qpUIConfig.getTitle()) &&
                !TextUtils.isEmpty(qpUIConfig.getContent()) &&
                qpUIConfig.getIconRes() != 0;
    }
}
