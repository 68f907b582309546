/*
 * A Serializable contract whose implementations report through isAvailable whether they can be
 * used.
 */
package com.evtaza.func.base.repository;

import java.io.Serializable;

public interface IProguard extends Serializable {
    boolean isAvailable();
}
