package com.lorradex.gz;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Stand-in for a class of the CSJ/Pangle ad SDK (kept under the name the callers use), which cannot
 * be had: only the members this app calls. Reads a SparseArray as a ValueSet: d wraps it, c builds
 * the set.
 */
public final class h {
    private final SparseArray<Object> values;

    private h(SparseArray<Object> values) {
        this.values = values != null ? values : new SparseArray<>();
    }

    public static h d(SparseArray<Object> values) {
        return new h(values);
    }

    public ValueSet c() {
        return new ValueSet() {
            @Override
            public int intValue(int key) {
                Object v = values.get(key);
                return v instanceof Number ? ((Number) v).intValue() : 0;
            }

            @Override
            public boolean booleanValue(int key) {
                Object v = values.get(key);
                return v instanceof Boolean && (Boolean) v;
            }

            @Override
            public String stringValue(int key) {
                Object v = values.get(key);
                return v != null ? v.toString() : null;
            }

            @Override
            public <T> T objectValue(int key, Class<T> type) {
                Object v = values.get(key);
                return type.isInstance(v) ? type.cast(v) : null;
            }
        };
    }
}
