/*
 * Holds a countdown disposable and a timeout flag for one request.
 */
package com.drarorix.business.helper;

import io.reactivex.disposables.Disposable;

public class GAdHelper {
    //定时器
    public Disposable countdown;
    public boolean timeout;
}
