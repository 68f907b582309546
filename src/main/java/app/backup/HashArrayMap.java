/*
 * A java.util.Map built on ObjectMap, which holds the entries in entryArray and the size in count.
 * The entry set, key set and values collection all come from one MapCollectionHelper, created on
 * first use. Its callbacks read and change this map directly. The bulk removal and retention
 * methods pass this map to the helper's static routines.
 */
package app.backup;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HashArrayMap<K, V> extends ObjectMap<K, V> implements Map<K, V> {
    /**
     * Created by getCollectionView on the first call and then reused by entrySet, keySet and
     * values.
     */
    @Nullable
    public MapCollectionHelper<K, V> collectionView;

    private MapCollectionHelper<K, V> getCollectionView() {
        if (this.collectionView == null) {
            this.collectionView = new MapCollectionHelper<K, V>() {
                @Override // app.backup.MapCollectionHelper
                public void clearMap() {
                    HashArrayMap.this.clear();
                }

                @Override // app.backup.MapCollectionHelper
                public Object getArrayEntry(int index, int offset) {
                    // Each entry takes two adjacent slots, so entry 2 with offset 1 reads slot 5.
                    return HashArrayMap.this.entryArray[(index << 1) + offset];
                }

                @Override // app.backup.MapCollectionHelper
                public Map<K, V> getMap() {
                    return HashArrayMap.this;
                }

                @Override // app.backup.MapCollectionHelper
                public int getSize() {
                    return HashArrayMap.this.count;
                }

                @Override // app.backup.MapCollectionHelper
                public int indexOfKey(Object obj) {
                    return HashArrayMap.this.indexOfKey(obj);
                }

                @Override // app.backup.MapCollectionHelper
                public int indexOfValue(Object obj) {
                    return HashArrayMap.this.indexOfValue(obj);
                }

                @Override // app.backup.MapCollectionHelper
                public void putEntry(K key, V value) {
                    HashArrayMap.this.put(key, value);
                }

                @Override // app.backup.MapCollectionHelper
                public void removeAt(int index) {
                    HashArrayMap.this.removeAt(index);
                }

                @Override // app.backup.MapCollectionHelper
                public V setValueAt(int index, V value) {
                    return HashArrayMap.this.setValueAt(index, value);
                }
            };
        }
        return this.collectionView;
    }

    public HashArrayMap() {
    }

    public HashArrayMap(int capacity) {
        super(capacity);
    }

    public HashArrayMap(ObjectMap objectMap) {
        super(objectMap);
    }

    @Override // java.util.Map
    public Set<Map.Entry<K, V>> entrySet() {
        return getCollectionView().getEntrySet();
    }

    @Override // java.util.Map
    public Set<K> keySet() {
        return getCollectionView().getKeySet();
    }

    /**
     * Removal by a collection is done by MapCollectionHelper against this map, as are
     * retainCollection and removeAllKeys below.
     */
    public boolean removeCollection(@NonNull Collection<?> collection) {
        return MapCollectionHelper.removeCollection(this, collection);
    }

    /**
     * Grows the storage once, to count plus the incoming size, instead of growing on each put.
     * Keys that are already present are overwritten, so the reserved room can exceed what is used:
     * 3 entries plus a 4-entry map reserve room for 7.
     */
    @Override // java.util.Map
    public void putAll(Map<? extends K, ? extends V> map) {
        ensureCapacity(this.count + map.size());
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public boolean retainCollection(@NonNull Collection<?> collection) {
        return MapCollectionHelper.retainCollection(this, collection);
    }

    public boolean removeAllKeys(@NonNull Collection<?> collection) {
        return MapCollectionHelper.removeAllKeys(this, collection);
    }

    @Override // java.util.Map
    public Collection<V> values() {
        return getCollectionView().getValues();
    }
}
