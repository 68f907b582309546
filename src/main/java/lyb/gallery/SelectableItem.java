/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package lyb.gallery;

public interface SelectableItem {
}
