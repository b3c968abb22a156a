package app.ui

/**
 * 私密空间里的内容类型。[code] 是路由 `privatePage/{type}` 与预览路由里的类型编号：
 * 照片 1、视频 2、音频 3、文件 4。
 */
enum class ContentType(val code: Int) {
    PHOTO(1),
    VIDEO(2),
    AUDIO(3),
    FILE(4)
}
