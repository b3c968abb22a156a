/*
 * Both identifiers come from one lazily made instance that reads shared preferences. Each key is
 * created once as a UUID without hyphens, 32 hex characters, and is read back after that.
 */
package app.device

import prefs.PreferencesStore
import java.util.UUID

/**
 * 本机设备标识：首次使用时生成设备号与设备密钥并保存，之后保持不变。
 */
class DeviceHolder private constructor() {
    fun deviceNo(): String = stored("deviceNo")

    fun deviceSecret(): String = stored("deviceSecret")

    /**
     * Synchronized so two first calls cannot each write a different value.
     */
    private fun stored(key: String): String = synchronized(this) {
        val preferences = PreferencesStore.get("").preferences
        preferences.getString(key, null) ?: UUID.randomUUID().toString().replace("-", "").also {
            preferences.edit().putString(key, it).apply()
        }
    }

    companion object {
        val instance = lazy { DeviceHolder() }
    }
}
