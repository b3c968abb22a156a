/*
 * MyApplication registers this on ProcessLifecycleOwner, so onStart fires once per return to
 * foreground, not once per activity.
 */
package com.mirezo.wuhengplay.core.track

import analytics.EventTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 应用生命周期观察者，应用进入前台时上报 app_open 事件
 */
class AppLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        EventTracker.track("app_open")
    }
}
