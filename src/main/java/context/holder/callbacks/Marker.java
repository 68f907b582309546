/*
 * Declares an empty interface with no methods, so implementers add no behaviour.
 */
package context.holder.callbacks;

public interface Marker {
}
