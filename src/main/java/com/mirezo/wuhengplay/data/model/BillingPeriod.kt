package com.mirezo.wuhengplay.data.model

// ─── Billing period ───────────────────────────────────────────────────────────

/**
 * ISO-8601 billing period.
 *
 * | Enum | Wire value | Meaning  |
 * |------|------------|----------|
 * | MONTH| P1M        | 1 month  |
 * | QUARTER | P3M     | 1 quarter|
 * | YEAR | P1Y        | 1 year   |
 */
enum class BillingPeriod(val value: String) {
    /**
     * Map by value, not enum name; QUARTER is P3M, three months.
     */
    MONTH("P1M"),
    QUARTER("P3M"),
    YEAR("P1Y"),
}
