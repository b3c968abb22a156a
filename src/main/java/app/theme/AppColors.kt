/*
 * Keeps the app's palette as fixed Compose Color values in one object; screens read them by name,
 * and nothing here derives or changes a value at run time.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * 应用调色板：深色页面上的浅色文字，紫粉渐变用于按钮与高亮，金色用于价格与会员。
 */
object AppColors {
    // 页面与容器
    val pageBackground = Color(0xFF12121C)
    val surface = Color(0xFF1E1E2C)
    val sheetBackground = Color(0xFF24243A)
    val dialogBackground = Color(0xFF2A2A40)
    val cardBackground = Color(0xFF2E2E48)
    val cardBorder = Color(0xFF4A4A6A)
    val compactCardBackground = Color(0xFF262638)
    val compactCardBorder = Color(0xFF3C3C58)
    val MenuItemBackground = Color(0xFF22223A)
    val ActionBarBackground = Color(0xFF12121C)
    val borderColor = Color(0xFF5A5A7A)
    val AvatarBorder = Color(0xFFFFFFFF)

    // 文字
    val textPrimary = Color(0xFFFFFFFF)
    val textSecondary = Color(0xFFB8B8CC)
    /**
     * textMain, titleText, titleColor, TitleTextColor, ActionBarText, loadingText, buttonText and
     * selectedTextColor repeat textPrimary's value as separate vals, so each one must be changed
     * on its own.
     */
    val textMain = Color(0xFFFFFFFF)
    val textSub = Color(0xFF9A9AB0)
    val titleText = Color(0xFFFFFFFF)
    val titleColor = Color(0xFFFFFFFF)
    val TitleTextColor = Color(0xFFFFFFFF)
    val ActionBarText = Color(0xFFFFFFFF)
    /**
     * DescriptionText, descriptionColor and cancelTextColor repeat textSecondary's value.
     */
    val DescriptionText = Color(0xFFB8B8CC)
    val descriptionColor = Color(0xFFB8B8CC)
    val descriptionSelectedColor = Color(0xFFFFE6A8)
    val hintColor = Color(0xFF7C7C94)
    val loadingText = Color(0xFFFFFFFF)
    val AgreementText = Color(0xFF9A9AB0)
    /**
     * Not the same value as AgreementText just above, so the two names are not interchangeable.
     */
    val agreementTextColor = Color(0xFF8AB4FF)
    val buttonText = Color(0xFFFFFFFF)
    val cancelTextColor = Color(0xFFB8B8CC)
    val confirmTextColor = Color(0xFFFF7AB6)
    val selectedTextColor = Color(0xFFFFFFFF)
    val unselectedTextColor = Color(0xFFD8CCF4)

    // 强调、按钮与渐变
    val primary = Color(0xFF8E5CFF)
    /**
     * accent, cursorColor, confirmTextColor, progress, buttonGradientEnd, gradientEnd and
     * SubmitGradientBottom share one value; primary, buttonContainer, buttonStart,
     * buttonGradientStart, gradientStart, SubmitGradientTop and indicatorStart share another.
     */
    val accent = Color(0xFFFF7AB6)
    val cursorColor = Color(0xFFFF7AB6)
    val buttonContainer = Color(0xFF8E5CFF)
    val buttonStart = Color(0xFF8E5CFF)
    val buttonGradientStart = Color(0xFF8E5CFF)
    val buttonGradientEnd = Color(0xFFFF7AB6)
    val gradientStart = Color(0xFF8E5CFF)
    val gradientEnd = Color(0xFFFF7AB6)
    val gradientTop = Color(0xFF3A2A6A)
    val SubmitGradientTop = Color(0xFF8E5CFF)
    val SubmitGradientBottom = Color(0xFFFF7AB6)
    val indicatorStart = Color(0xFF8E5CFF)
    val progress = Color(0xFFFF7AB6)
    val progressTrack = Color(0xFF3C3C58)

    // 会员与价格
    val PriceText = Color(0xFFFFD36E)
    /**
     * priceSelectedColor and badgeBorderSelected repeat PriceText, and badgeBorder repeats
     * borderColor.
     */
    val priceSelectedColor = Color(0xFFFFD36E)
    val ProductNameGradientStart = Color(0xFFFFE6A8)
    val ProductNameGradientEnd = Color(0xFFFFB84D)
    val badgeBorder = Color(0xFF5A5A7A)
    val badgeBorderSelected = Color(0xFFFFD36E)
}
