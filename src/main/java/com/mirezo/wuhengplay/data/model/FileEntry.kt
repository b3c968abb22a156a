/*
 * Describes one file or directory listing item. Every field has a default, so an empty entry can
 * be constructed.
 */
package com.mirezo.wuhengplay.data.model

import android.net.Uri
import app.ui.ContentType

data class FileEntry(
    val name: String = "",
    val time: String = "",
    val path: String = "",
    val isDirectory: Boolean = false,
    val uri: Uri? = null,
    val type: ContentType? = null
)
