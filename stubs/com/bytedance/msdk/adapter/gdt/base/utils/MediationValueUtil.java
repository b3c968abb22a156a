package com.bytedance.msdk.adapter.gdt.base.utils;

import java.util.function.Function;

/**
 * Stand-in for the mediation SDK's GDT adapter, which cannot be had: only the members this app
 * calls.
 */
public final class MediationValueUtil {
    private MediationValueUtil() {
    }

    /** value when it is of type, else fallback. */
    public static Object objectValue(Object value, Class type, Object fallback) {
        return type.isInstance(value) ? value : fallback;
    }

    /** The "nothing" value of a return type: false, 0 or null. */
    public static Object checkClassType(Class type) {
        if (type == Boolean.class || type == boolean.class) {
            return false;
        }
        if (type == Integer.class || type == int.class) {
            return 0;
        }
        if (type == Long.class || type == long.class) {
            return 0L;
        }
        if (type == Double.class || type == double.class) {
            return 0.0;
        }
        return null;
    }

    public static Function covertToFunction(Object value) {
        return value instanceof Function ? (Function) value : null;
    }
}
