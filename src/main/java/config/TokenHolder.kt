/*
 * Volatile, so a token written on one thread is seen by reads on any other.
 */
package config

/**
 * 当前登录令牌的内存副本（登录成功时写入，同时持久化到偏好设置）。
 */
object TokenHolder {
    @Volatile
    @JvmStatic
    var token: String? = null
}
