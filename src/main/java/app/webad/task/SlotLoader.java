package app.webad.task;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

/**
 * A GDT loader of the adapter that loads on its own thread.
 */
public interface SlotLoader {
    void load(Context context, MediationAdSlotValueSet slot);
}
