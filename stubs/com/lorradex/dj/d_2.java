package com.lorradex.dj;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for a class of the CSJ/Pangle ad SDK (kept under the name the callers use), which cannot
 * be had: only the members this app calls. A marker of a proto bridge class.
 */
@Retention(RetentionPolicy.CLASS)
public @interface d_2 {
    int[] d();
}
