/*
 * Stores the application context rather than the context passed in, so no activity is held;
 * calling getContext before init throws.
 */
package utils

import android.annotation.SuppressLint
import android.content.Context

/**
 * 应用 Context 的持有者：应用启动时由 MyApplication 写入，供无 Context 的工具类使用。
 */
object ContextProvider {
    @SuppressLint("StaticFieldLeak")
    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun getContext(): Context = appContext
}
