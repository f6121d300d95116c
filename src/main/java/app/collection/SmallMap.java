package app.collection;

import androidx.collection.SimpleArrayMap;

/**
 * A map kept in arrays, for few entries.
 */
public class SmallMap<K, V> extends SimpleArrayMap<K, V> {
}
