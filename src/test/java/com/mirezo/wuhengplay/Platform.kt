package com.mirezo.wuhengplay

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Does the platform's part at process start that Robolectric leaves out: creates the content
 * providers that the manifest declares (androidx.startup's initializer among them).
 */
fun startManifestProviders() {
    val app = RuntimeEnvironment.getApplication()
    val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
    for (info in providers) {
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(info.name) as Class<ContentProvider>, info.authority)
    }
}
