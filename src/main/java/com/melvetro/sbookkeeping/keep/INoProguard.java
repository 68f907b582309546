package com.melvetro.sbookkeeping.keep;

/**
 * Marker for classes whose names and fields must survive shrinking (Gson beans, entities).
 */
public interface INoProguard {
}
