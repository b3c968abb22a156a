package prefs

import android.content.Context
import android.content.SharedPreferences
import utils.ContextProvider

/**
 * 按名称缓存的 SharedPreferences 封装；空名称使用应用默认文件。
 */
class PreferencesStore private constructor(@JvmField val preferences: SharedPreferences) {

    fun put(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        private val stores = HashMap<String, PreferencesStore>()

        @JvmStatic
        fun get(name: String): PreferencesStore = synchronized(stores) {
            stores.getOrPut(name) {
                val fileName = name.ifBlank { ContextProvider.getContext().packageName + "_preferences" }
                PreferencesStore(ContextProvider.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE))
            }
        }
    }
}
