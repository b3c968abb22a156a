package com.bytedance.msdk.adapter.gdt.base.ad;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;

import java.util.function.Function;

/**
 * Stand-in for the mediation SDK's GDT adapter, which cannot be had: only the members this app
 * calls. A native ad of the adapter; video events go to the mediation ad's callback.
 */
public abstract class MediationNativeAd extends MediationBaseAdBridge {
    public final MediationAdLoaderBaseFunction loader;

    public MediationNativeAd(MediationAdLoaderBaseFunction loader, Function function) {
        this.loader = loader;
        this.mGMAd = function;
    }

    public Object applyFunction(int cmd, SparseArray args, Class returnType) {
        return MediationValueUtil.checkClassType(returnType);
    }

    public boolean isServerBidding() {
        return loader != null && loader.isServerBidding();
    }

    /** The ready status (2 ready, 4 not) in the form the caller asked for. */
    public Object isReadyStatusForProto2(int status, SparseArray args, Class returnType) {
        return status;
    }

    public void notifyOnVideoStart() {
        send(1019, 0, null);
    }

    public void notifyOnVideoPause() {
        send(1020, 0, null);
    }

    public void notifyOnVideoComplete() {
        send(1022, 0, null);
    }

    public void notifyOnVideoError(int code, String message) {
        send(1023, code, message);
    }

    private void send(int event, int code, String message) {
        if (mGMAd == null) {
            return;
        }
        SparseArray<Object> values = new SparseArray<>();
        values.put(-99999987, event);
        values.put(8014, code);
        values.put(8015, message);
        mGMAd.apply(values);
    }
}
