/*
 * Groups ASCII case helpers, Java class conversions and readers for reply strings built of
 * key={value} entries joined by ";". extractBracedValue picks one named value, parseResultMap maps
 * every entry and extractExternalSdkData finds only the externalSdkData entry. getPackageKey
 * derives a 24-character key from the package name once and caches it in packageKey.
 */
package app.utils

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.ui.ContentType
import app.ui.PreviewContentLambda
import java.lang.annotation.Annotation
import java.util.HashMap
import java.util.regex.Pattern
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import app.ui.compose.NavHostScaffold

object CommonUtils {

    const val DEFAULT_FLAGS = 0

    const val DEFAULT_MODE = 0

    @JvmField
    var packageKey: String? = null

    @Composable
    fun previewScreen(route: String?, content: ContentType?, navController: NavController){
        val context = LocalContext.current
        NavHostScaffold(
            navController = navController,
            content = PreviewContentLambda(content, context, route)
        )
    }

    fun getPackageKey(ctx: Context): String? {
        if (TextUtils.isEmpty(packageKey)) {
            var pkgName = ""
            try {
                pkgName = ctx.applicationContext.packageName
            } catch (ex: Throwable) {
                ads.settings.AdSdkUtils.logStackTrace(ex)
            }

            // Pads then cuts to exactly 24 characters: "a.b.c" gets 19 zeros appended, while a
            // 30-character name keeps only its first 24.
            pkgName = (pkgName + "0000000000000000000000000000").substring(0, 24)
            packageKey = pkgName
        }

        return packageKey
    }

    fun extractBracedValue(result: String, name: String): String {
        try {
            // Matches the entry at the start or right after a ";", ending at the first "}"; for
            // "a={1};b={2}" and name "b" the result is "2", and "?" comes back on no match or an
            // exception.
            val pattern = Pattern.compile("(^|;)$name=\\{([^}]*?)\\}")
            val matcher = pattern.matcher(result)
            if (matcher.find()) {
                return matcher.group(2)
            }
        } catch (e: Throwable) {
            ads.settings.AdSdkUtils.logStackTrace(e)
        }
        return "?"
    }

    fun parseResultMap(result: String): HashMap<String, String> {
        // Splits only at a ";" that closes a braced value, so a value may hold ";" itself.
        val keyValueParts = Pattern.compile("(?<=\\});").split(result)
        val resultMap = HashMap<String, String>()
        for (keyValue in keyValueParts) {
            // 找出key和value的边界
            val firstEqualSignIndex = keyValue.indexOf("={")
            // A part without "={" makes this substring throw out of the method; a repeated key
            // keeps its last value, and the value runs to the last "}", so "b={x;y}" stores "x;y".
            val key = keyValue.substring(0, firstEqualSignIndex)
            val segment = "$key={"
            val valueStart = keyValue.indexOf(segment)
            val valueEnd = keyValue.lastIndexOf("}")
            val value = keyValue.substring(valueStart + segment.length, valueEnd)
            resultMap[key] = value
        }
        return resultMap
    }

    /**
     * Splits on every ";" and trims key and value; the last externalSdkData part wins, and null
     * means none matched.
     */
    fun extractExternalSdkData(result: String): String? {
        val parts = result.split(";")
        var externalSdkDataStr: String? = null
        try {
            for (part in parts) {
                val keyvalue = part.split("=", limit = 2)

                if (keyvalue.size == 2) {
                    val key = keyvalue[0].trim()
                    val value = keyvalue[1].trim()

                if (TextUtils.equals(key, "externalSdkData")) {
                        // Drops the braces, so "{abc}" gives "abc"; a value under two characters
                        // throws, and the catch then returns whatever an earlier part set.
                        externalSdkDataStr = value.substring(1, value.length - 1)
                    }
                }
            }
        } catch (ex: Throwable) {
            ads.settings.AdSdkUtils.logStackTrace(ex)
        }
        return externalSdkDataStr
    }

    fun equalsIgnoreCase(str1: String, str2: String): Boolean {
        var len = str1.length

        if (str1 === str2) return true

        if (len != str2.length) {
            return false
        }

        for (i in 0..<len) {
            var c1 = str1[i]
            var c2 = str2[i]

            if (c1 != c2) {
                // Fold to lower case and shift so that ASCII letters land in 0..25
                c1 = ((c1.code or 0x20) - 97).toChar()
                c2 = ((c2.code or 0x20) - 97).toChar()

                // 'A' and 'a' both fold to 0 and match; '@' (64) and '`' (96) both fold to -1,
                // which wraps to char 65535, so the 26 limit rejects any pair that is not a letter
                // pair.
                if (c1.code >= 26 || c1 != c2) {
                    return false
                }
            }
        }

        return true
    }

    fun Annotation.getAnnotationKClass(): KClass<*> =
        this.annotationType().toKClass()

    /**
     * Gets the Java class through ClassBasedDeclarationContainer; the cast throws
     * ClassCastException for a KClass that does not implement it.
     */
    val KClass<*>.java: Class<*>
        get() = (this as ClassBasedDeclarationContainer).jClass

    /**
     * Boxes primitive classes by Java name, void going to Void; non-primitive classes return
     * unchanged.
     */
    fun KClass<*>.toWrapperClass(): Class<*> {
        val jClass: Class<*> = this.java

        if (!jClass.isPrimitive) return jClass

        return when (jClass.name) {
            "int" -> Int::class.javaObjectType
            "boolean" -> Boolean::class.javaObjectType
            "char" -> Char::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            "short" -> Short::class.javaObjectType
            "long" -> Long::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "double" -> Double::class.javaObjectType
            "void" -> Void::class.java
            else -> jClass
        }
    }

    /**
     * Unboxes wrapper classes by name, Void going to the void type; primitives return as they are
     * and any other class gives null.
     */
    fun KClass<*>.toPrimitiveClass(): Class<*>? {
        val jClass: Class<*> = this.java

        if (jClass.isPrimitive) return jClass

        return when (jClass.name) {
            "java.lang.Double" -> Double::class.javaPrimitiveType
            "java.lang.Integer" -> Int::class.javaPrimitiveType
            "java.lang.Byte" -> Byte::class.javaPrimitiveType
            "java.lang.Character" -> Char::class.javaPrimitiveType
            "java.lang.Void" -> Void.TYPE
            "java.lang.Long" -> Long::class.javaPrimitiveType
            "java.lang.Boolean" -> Boolean::class.javaPrimitiveType
            "java.lang.Float" -> Float::class.javaPrimitiveType
            "java.lang.Short" -> Short::class.javaPrimitiveType
            else -> null
        }
    }

    fun Class<*>.toKClass(): KClass<*> = this.kotlin

    fun <T> singletonSet(element: T): Set<T> = java.util.Collections.singleton(element)

    /**
     * Returns the same instance when no 'A'..'Z' is found; otherwise copies and converts only from
     * the first uppercase index on, so "abC" becomes "abc" by 'C' (67) + 32 = 99. Non-ASCII
     * letters stay as they are.
     */
    fun toLowerCaseAscii(str: String): String {
        var index: Int
        var len = str.length

        index = 0
        while (true) {
            if (index >= len) {
                return str
            }
            val currentChar = str[index]

            if (currentChar in 'A'..'Z') {
                break
            }
            index += 1
        }


        val newChars = str.toCharArray()

        while (index < len) {
            val currentChar = newChars[index]

            if (currentChar in 'A'..'Z') {
                newChars[index] = ((currentChar.code + 32).toChar())
            }
            index += 1
        }
        return String(newChars)
    }

    /**
     * Mirror of toLowerCaseAscii for 'a'..'z', subtracting 32 instead of adding.
     */
    fun toUpperCaseAscii(str: String): String {
        var index: Int
        var len = str.length

        index = 0
        while (true) {
            if (index >= len) {
                return str
            }
            val currentChar = str[index]

            if (currentChar in 'a'..'z') {
                break
            }
            index += 1
        }


        val newChars = str.toCharArray()

        while (index < len) {
            val currentChar = newChars[index]

            if (currentChar in 'a'..'z') {
                newChars[index] = ((currentChar.code - 32).toChar())
            }
            index += 1
        }
        return String(newChars)
    }
}
