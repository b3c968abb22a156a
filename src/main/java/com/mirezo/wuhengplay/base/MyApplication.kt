package com.mirezo.wuhengplay.base

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.VideoFrameDecoder
import com.mirezo.wuhengplay.core.track.AppLifecycleObserver
import crash.CrashHandler
import dagger.hilt.android.HiltAndroidApp
import utils.ContextProvider

@HiltAndroidApp(Application::class)
class MyApplication : Hilt_MyApplication(), ImageLoaderFactory {

    override fun newImageLoader(): ImageLoader {
        val builder = ImageLoader.Builder(this)
        // Only the decoder list of the five component lists gets an entry
        builder.components {
            add(VideoFrameDecoder.Factory())
        }
        return builder.build()
    }

    override fun onCreate() {
        // Observer and crash handler are registered after super.onCreate(); the handler hands each
        // crash on to the default handler that was set before it.
        super.onCreate()
        ContextProvider.init(this)

        // 注册全局生命周期监听，应用进入前台时自动上报
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())

        // 注册全局异常捕获和监听
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
    }
}
