package com.mirezo.wuhengplay.base

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.mirezo.wuhengplay.core.track.AppLifecycleObserver
import crash.CrashHandler
import dagger.hilt.android.HiltAndroidApp
import app.common.d_2
import s.b_2
import s.f
import s.h
import s.m_2
import u.t_2

@HiltAndroidApp
class MyApplication : Application(), h {

    override fun b(): m_2 {
        val builder = f(this)
        // Only the last of the five component lists gets an entry
        val extraComponents = ArrayList<Any>()
        extraComponents.add(t_2())
        // Replaces builder.c before a() is called, so the built m_2 sees these five lists.
        builder.c = b_2(
            d_2.p(ArrayList<Any>()),
            d_2.p(ArrayList<Any>()),
            d_2.p(ArrayList<Any>()),
            d_2.p(ArrayList<Any>()),
            d_2.p(extraComponents)
        )
        return builder.a()
    }

    override fun onCreate() {
        // Observer and crash handler are registered after super.onCreate(); the handler replaces
        // any default handler already set in the process.
        super.onCreate()

        // 注册全局生命周期监听，应用进入前台时自动上报
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())

        // 注册全局异常捕获和监听
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
    }
}
