/*
 * Disposes an RxJava subscription only when it is non-null and not yet disposed, so callers may
 * pass null or call it again.
 */
package com.drarorix.business.utils;

import io.reactivex.disposables.Disposable;

public class BusRxUtils {
    public static void cancelDispose(Disposable disposable){
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

}
