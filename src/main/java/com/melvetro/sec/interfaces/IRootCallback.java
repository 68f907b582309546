package com.melvetro.sec.interfaces;

/**
 * Receives the root check result; true means rooted.
 */
public interface IRootCallback {
    //true, root
    //false, not rooted
    void isRoot(boolean isRoot);
}
