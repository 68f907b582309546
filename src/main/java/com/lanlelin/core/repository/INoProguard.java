package com.lanlelin.core.repository;

/**
 * Beans that are kept as they are (not shrunk) and can tell whether their data is usable.
 */
public interface INoProguard {

    /**
     * Whether this bean holds usable data.
     */
    boolean isAvailable();
}
