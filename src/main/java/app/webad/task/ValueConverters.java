package app.webad.task;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.config.MediationViewBinder;

import java.util.function.Function;

/**
 * Reads mediation values: a number as int, and a view binder from the function that describes it
 * (keys 8072 media view id, 8073 call-to-action id).
 */
public final class ValueConverters {
    private ValueConverters() {
    }

    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value != null ? Integer.parseInt(value.toString()) : -1;
    }

    public static MediationViewBinder toViewBinder(Function function) {
        if (function == null) {
            return null;
        }
        MediationViewBinder binder = new MediationViewBinder();
        binder.mediaViewId = idOf(function, 8072);
        binder.callToActionId = idOf(function, 8073);
        return binder;
    }

    private static int idOf(Function function, int key) {
        SparseArray<Object> values = new SparseArray<>();
        values.put(-99999987, key);
        Object id = function.apply(values);
        return id instanceof Integer ? (Integer) id : 0;
    }
}
