/*
 * Lists two currency codes, each carrying its code as text.
 */
package com.mirezo.wuhengplay.data.model

enum class Currency(val value: String) {
    CNY("CNY"),
    USD("USD"),
}
