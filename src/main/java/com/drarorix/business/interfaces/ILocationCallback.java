package com.drarorix.business.interfaces;

/**
 * Set by the app through BusinessConfig.Builder.setLocationCallback; the module only stores it.
 */
public interface ILocationCallback {
}
