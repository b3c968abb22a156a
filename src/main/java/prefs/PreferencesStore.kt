/*
 * Opens a private SharedPreferences file by name using the app context from ContextProvider, so
 * ContextProvider.init must have run first.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import utils.ContextProvider

/**
 * 按名称取用的 SharedPreferences 封装；空名称使用应用默认文件。
 */
class PreferencesStore private constructor(@JvmField val preferences: SharedPreferences) {

    fun put(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        @JvmStatic
        fun get(name: String): PreferencesStore {
            val context = ContextProvider.getContext()
            // A blank name, including one made only of spaces, maps to the package name plus
            // "_preferences", the app's default file.
            val fileName = name.ifBlank { context.packageName + "_preferences" }
            return PreferencesStore(context.getSharedPreferences(fileName, Context.MODE_PRIVATE))
        }
    }
}
