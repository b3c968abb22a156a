/*
 * Mirrors the saved password from the default preferences file into pwdFlow. It reads the value
 * once on construction, and a listener then updates it whenever the password key changes.
 * onCleared unregisters the listener.
 */
package com.mirezo.wuhengplay.feature.main

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import prefs.PreferencesStore
import javax.inject.Inject

/**
 * 本地设置的界面视图模型：[pwdFlow] 是已保存的访问密码（未设置时为空字符串），随偏好设置更新。
 */
@HiltViewModel
class DataStoreViewModel @Inject constructor() : ViewModel() {
    private val preferences = PreferencesStore.get("").preferences
    private val password = MutableStateFlow(preferences.getString("password", "") ?: "")
    val pwdFlow: StateFlow<String> = password

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly; an inline
     * lambda could be garbage-collected and stop firing. A removed key reads back as an empty
     * string.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key == "password") password.value = prefs.getString("password", "") ?: ""
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onCleared() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
