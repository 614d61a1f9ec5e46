/*
 * List of objects filled by flattening arrays, collections, iterables or iterators into its items.
 */
package com.mux.stats.sdk.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class SpreadList {
    public ArrayList<Object> items;

    /**
     * Null is ignored, and anything not matched below throws; e.g. spreading {"a","b"} onto [x]
     * gives [x, a, b].
     */
    public void addSpread(Object what) {
        if (what == null) return;
        // Primitive arrays such as int[] are not Object[] and fall through to the exception.
        if (what instanceof Object[]) {
            Object[] it = (Object[])what;
            if (it.length > 0) {
                items.ensureCapacity(items.size() + it.length);
                Collections.addAll(items, it);
            }
        } else if (what instanceof Collection) {
            items.addAll((Collection<?>)what);
        } else if (what instanceof Iterable) {
            Iterable<Object> iterable = (Iterable<Object>) what;
            for (Object o : iterable) {
                items.add(o);
            }
        } else if (what instanceof Iterator) {
            // The iterator is consumed and is empty after the call.
            Iterator<Object> iterator = (Iterator<Object>)what;
            while (iterator.hasNext()) {
                items.add(iterator.next());
            }
        } else {
            throw new UnsupportedOperationException(
                    "Don't know how to spread "+what.getClass());
        }
    }

    public SpreadList(int initialSize) {
        items = new ArrayList<>(initialSize);
    }

    public SpreadList() {
        items = new ArrayList<>();
    }

    public int size() {
        return items.size();
    }

    /**
     * Same as size.
     */
    public int count() {
        return items.size();
    }

    public Object get(int i) {
        return items.get(i);
    }
}
