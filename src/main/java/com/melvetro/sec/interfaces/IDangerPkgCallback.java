/*
 * Callback that hands the listener its result as a list of package-name strings.
 */
package com.melvetro.sec.interfaces;

import java.util.List;

public interface IDangerPkgCallback {

    void onResult(List<String> pkgNames);
}
