/*
 * Mutable holder for a single on/off flag that starts enabled.
 */
package app.backup;

/**
 * 开关.
 */
public class ToggleHolder {
    public boolean enabled = true;
}
