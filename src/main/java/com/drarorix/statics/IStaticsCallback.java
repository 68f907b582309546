package com.drarorix.statics;

/** Implemented by the host app; StaticsSdk keeps it for the statistics module. */
public interface IStaticsCallback {
}
