package com.bykv.vk.openvk.api.proto;

/**
 * Stand-in for a class of the CSJ/Pangle ad SDK (kept under the name the callers use), which cannot
 * be had: only the members this app calls. Typed values by key.
 */
public interface ValueSet {
    int intValue(int key);

    boolean booleanValue(int key);

    String stringValue(int key);

    <T> T objectValue(int key, Class<T> type);
}
