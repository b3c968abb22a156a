package com.mirezo.wuhengplay.data.model

/**
 * 订单状态枚举类型
 */
enum class OrderStatus(val value: String) {
    /** 初始 */
    INIT("INIT"),
    /** 等待支付结果 */
    TRADE_AWAIT("TRADE_AWAIT"),
    /** 支付成功 */
    TRADE_SUCCESS("TRADE_SUCCESS"),
    /** 支付失败 */
    TRADE_FAIL("TRADE_FAIL"),
    /** 取消支付 */
    TRADE_CANCEL("TRADE_CANCEL"),
    /** 支付关闭 */
    TRADE_CLOSE("TRADE_CLOSE"),
    /** 部分支付成功 */
    PART_PAY_SUCCESS("PART_PAY_SUCCESS"),
    /** 退款中 */
    REFUND_ING("REFUND_ING"),
    /** 已退款 */
    TRADE_REFUND("TRADE_REFUND");

    /**
     * Every state is exactly one of isFinal or isPending (five and four of nine), so a new state
     * must join one list.
     */
    companion object {
        /**
         * 根据 value 值获取对应的枚举
         * @param value 状态值字符串
         * @return 对应的枚举，如果不存在则返回 null
         */
        fun fromValue(value: String?): OrderStatus? {
            // A null or unrecognised value matches no entry and returns null.
            return entries.find { it.value == value }
        }

        /**
         * 根据 value 值获取对应的枚举，如果不存在则返回默认值
         */
        fun fromValueOrDefault(value: String?, default: OrderStatus = INIT): OrderStatus {
            // A null or unknown value falls back to INIT unless another default is given.
            return fromValue(value) ?: default
        }
    }

    /** 是否为最终状态（不可再变更） */
    val isFinal: Boolean
        get() = this in listOf(TRADE_SUCCESS, TRADE_FAIL, TRADE_CANCEL, TRADE_CLOSE, TRADE_REFUND)

    /** 是否为成功支付状态 */
    val isPaid: Boolean
        get() = this == TRADE_SUCCESS

    /** 是否正在处理中 */
    val isPending: Boolean
        get() = this in listOf(INIT, TRADE_AWAIT, PART_PAY_SUCCESS, REFUND_ING)
}
