/*
 * Keeps key-value pairs in a doubly linked list in insertion order and finds keys by a linear scan
 * with equals. Every iterator it hands out is registered in a weak map. Before remove unlinks a
 * node, it notifies each registered iterator, so an iteration in progress can step around the
 * removed entry without losing its place. Ascending and descending iterators walk a span fixed
 * when they are created. ForwardIterator reads the links lazily, so it also reaches entries
 * appended after it was created. Entries are Nodes with a fixed key and value, and their equality
 * and hash come from both.
 */
package app.backup;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.WeakHashMap;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public class LinkedIterableMap<K, V> implements Iterable<Entry<K, V>> {
    // head is the oldest entry and tail the newest; both become null together when the last node
    // is removed.
    public Node<K, V> head;
    private Node<K, V> tail;
    // live iterators that are told about removed nodes
    private WeakHashMap<NodeRemovalListener<K, V>, Boolean> iterators = new WeakHashMap();
    // Counts appends minus successful removes; it is kept separately so size does not walk the
    // list.
    private int size = 0;

    // Walks through next links from its start node to its end node, both included.
    public static class AscendingIterator<K, V> extends BaseIterator<K, V> {
        @Override
        public Node<K, V> forwardStep(Node<K, V> node) {
            return node.next;
        }

        @Override
        public Node<K, V> reverseStep(Node<K, V> node) {
            return node.prev;
        }

        public AscendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }
    }

    // cursor is the next node to return, and end is the last node to return; iteration stops once
    // cursor has been returned as end.
    public static abstract class BaseIterator<K, V> implements Iterator<Entry<K, V>>, NodeRemovalListener<K, V> {
        public Node<K, V> cursor;
        public Node<K, V> end;

        public abstract Node<K, V> forwardStep(Node<K, V> node);

        public abstract Node<K, V> reverseStep(Node<K, V> node);

        public BaseIterator(Node<K, V> node, Node<K, V> node2) {
            this.end = node2;
            this.cursor = node;
        }

        /**
         * Returns null once cursor has reached end or end has been cleared; otherwise it takes one
         * step in this iterator's direction.
         */
        private Node<K, V> nextNode() {
            Node<K, V> node = this.cursor;
            Node<K, V> node2 = this.end;
            return (node == node2 || node2 == null) ? null : forwardStep(node);
        }

        /**
         * Trace with nodes A, B, C, cursor B and end C: removing C moves end back to B, so B is
         * returned and then iteration stops; removing B instead moves cursor forward to C.
         */
        @Override
        public void onNodeRemoved(@NonNull Node<K, V> node) {
            // The removed node was the only one left in the span, so both are cleared and hasNext
            // turns false.
            if (this.end == node && node == this.cursor) {
                this.cursor = null;
                this.end = null;
            }
            Node<K, V> node2 = this.end;
            // reverseStep reads the removed node's links, which remove leaves intact until all
            // listeners have run.
            if (node2 == node) {
                this.end = reverseStep(node2);
            }
            // nextNode runs after end has been adjusted, so the skip cannot go past the new end.
            if (this.cursor == node) {
                this.cursor = nextNode();
            }
        }

        @Override
        public boolean hasNext() {
            return this.cursor != null;
        }

        @Override
        public Entry<K, V> next() {
            Node<K, V> node = this.cursor;
            this.cursor = nextNode();
            return node;
        }
    }

    // current is the last node returned, and beforeFirst stays true until the first next call.
    // Nothing about the span is captured at creation, so nodes appended later are still visited.
    public class ForwardIterator implements Iterator<Entry<K, V>>, NodeRemovalListener<K, V> {
        private Node<K, V> current;
        private boolean beforeFirst = true;

        @Override
        public void onNodeRemoved(@NonNull Node<K, V> node) {
            // Stepping back to prev lets the following next continue with the removed node's
            // successor. If the head was removed, beforeFirst is set again so that next starts
            // from the new head.
            if (node == this.current) {
                this.current = this.current.prev;
                this.beforeFirst = this.current == null;
            }
        }

        @Override
        public boolean hasNext() {
            // head is read at call time, so a map that was empty when the iterator was created can
            // still yield nodes added since.
            if (this.beforeFirst) {
                return LinkedIterableMap.this.head != null;
            }
            Node node = this.current;
            // After the first next, another element exists only while the current node has a
            // successor.
            return (node == null || node.next == null) ? false : true;
        }

        @Override
        public Entry<K, V> next() {
            if (this.beforeFirst) {
                this.beforeFirst = false;
                this.current = LinkedIterableMap.this.head;
            } else {
                Node<K, V> node = this.current;
                this.current = node != null ? node.next : null;
            }
            return this.current;
        }
    }

    // forwardStep follows prev, so this iterator starts at the tail and ends at the head.
    public static class DescendingIterator<K, V> extends BaseIterator<K, V> {
        public DescendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override
        public Node<K, V> forwardStep(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public Node<K, V> reverseStep(Node<K, V> node) {
            return node.next;
        }
    }

    public interface NodeRemovalListener<K, V> {
        void onNodeRemoved(@NonNull Node<K, V> node);
    }

    // eldest returns head and newestEntry returns tail; both return null on an empty map.
    public Entry<K, V> eldest() {
        return this.head;
    }

    public Entry<K, V> newestEntry() {
        return this.tail;
    }

    @Override
    @NonNull
    public Iterator<Entry<K, V>> iterator() {
        // The span is head to tail as they stand now, so nodes appended later lie past end and are
        // not visited; on an empty map both are null and hasNext is false at once.
        AscendingIterator<K, V> ascendingIterator = new AscendingIterator<>(this.head, this.tail);
        // Registration lets remove notify this iterator. As keys of a WeakHashMap, iterators that
        // are no longer referenced drop out.
        this.iterators.put(ascendingIterator, Boolean.valueOf(false));
        return ascendingIterator;
    }

    public Iterator<Entry<K, V>> descendingIterator() {
        DescendingIterator<K, V> descendingIterator = new DescendingIterator<>(this.tail, this.head);
        this.iterators.put(descendingIterator, Boolean.valueOf(false));
        return descendingIterator;
    }

    public ForwardIterator iteratorWithAdditions() {
        ForwardIterator forwardIterator = new ForwardIterator();
        this.iterators.put(forwardIterator, Boolean.valueOf(false));
        return forwardIterator;
    }

    // Scans from the oldest node and returns the first key match, so the cost grows with size.
    public Node<K, V> find(K k) {
        for (Node<K, V> node = this.head; node != null; node = node.next) {
            if (node.key.equals(k)) {
                return node;
            }
        }
        return null;
    }

    // An existing mapping is left unchanged and its value returned. For example, putIfAbsent(k, 2)
    // after putIfAbsent(k, 1) returns 1 and still maps k to 1; a new key is appended and null
    // returned.
    public V putIfAbsent(@NonNull K k, @NonNull V v) {
        Node<K, V> find = find(k);
        if (find != null) {
            return find.value;
        }
        appendNode(k, v);
        return null;
    }

    // Performs no duplicate check; putIfAbsent runs find first, so a key reached through it is
    // present only once.
    public Node<K, V> appendNode(@NonNull K k, @NonNull V v) {
        Node<K, V> node = new Node<>(k, v);
        this.size++;
        Node<K, V> node2 = this.tail;
        // Empty list: the new node becomes both head and tail.
        if (node2 == null) {
            this.head = node;
            this.tail = this.head;
            return node;
        }
        node2.next = node;
        node.prev = this.tail;
        this.tail = node;
        return node;
    }

    public V remove(@NonNull K k) {
        Node<K, V> find = find(k);
        if (find == null) {
            return null;
        }
        this.size--;
        // Listeners are called while the node still has its prev and next links, because the
        // iterators step using those links.
        if (!this.iterators.isEmpty()) {
            for (NodeRemovalListener<K, V> onNodeRemoved : this.iterators.keySet()) {
                onNodeRemoved.onNodeRemoved(find);
            }
        }
        // When the node was at either end, head or tail moves to its neighbour instead of a
        // neighbour being relinked.
        if (find.prev != null) {
            find.prev.next = find.next;
        } else {
            this.head = find.next;
        }
        if (find.next != null) {
            find.next.prev = find.prev;
        } else {
            this.tail = find.prev;
        }
        // The links are cleared only after notification, so no listener ever sees a node already
        // cut from the list.
        find.next = null;
        find.prev = null;
        return find.value;
    }

    public int size() {
        return this.size;
    }

    @Override
    public String toString() {
        // Produces text such as "[a=1, b=2]" in insertion order.
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator it = iterator();
        while (it.hasNext()) {
            builder.append(((Node) it.next()).toString());
            if (it.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedIterableMap)) {
            return false;
        }
        LinkedIterableMap linkedIterableMap = (LinkedIterableMap) obj;
        // The size check ends early; after it, nodes are compared pairwise in order, so the same
        // pairs stored in a different order are unequal.
        if (size() != linkedIterableMap.size()) {
            return false;
        }
        Iterator it2 = iterator();
        Iterator it = linkedIterableMap.iterator();
        while (it2.hasNext() && it.hasNext()) {
            Entry entry = (Entry) it2.next();
            Object next = it.next();
            if (!(entry == null && next == null) && (entry == null || !entry.equals(next))) {
                return false;
            }
        }
        if (it2.hasNext() || it.hasNext()) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Sums each node's key-hash XOR value-hash, so the result does not depend on the order of
        // the entries.
        int i = 0;
        Iterator it = iterator();
        while (it.hasNext()) {
            i += ((Node) it.next()).hashCode();
        }
        return i;
    }

    // The key and value are final; only the prev and next links change, and the map manages them.
    public static class Node<K, V> implements Entry<K, V> {
        @NonNull
        public final K key;
        public Node<K, V> next;
        public Node<K, V> prev;
        @NonNull
        public final V value;

        public Node(@NonNull K k, @NonNull V v) {
            this.key = k;
            this.value = v;
        }

        @Override
        @NonNull
        public K getKey() {
            return this.key;
        }

        @Override
        @NonNull
        public V getValue() {
            return this.value;
        }

        /**
         * Values cannot change in place; a different value for a key needs remove followed by
         * putIfAbsent.
         */
        @Override
        public V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return this.key + "=" + this.value;
        }

        @Override
        public boolean equals(Object obj) {
            boolean z = false;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            if (this.key.equals(node.key) && this.value.equals(node.value)) {
                z = true;
            }
            return z;
        }

        @Override
        public int hashCode() {
            // Equal nodes have equal keys and values, so they also hash equally, which matches
            // equals.
            return this.key.hashCode() ^ this.value.hashCode();
        }
    }
}
