/*
 * Exposes a result-callback setter, an active flag and a label to implementers.
 */
package net.ixleza;

public interface StateListener {
    void setCallback(ResultCallback finalCallback);

    boolean isActive();

    String getLabel();
}
