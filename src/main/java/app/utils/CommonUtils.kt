package app.utils

import android.content.Context
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.common.MiscUtils
import app.ui.ContentType
import app.ui.PreviewContentLambda
import codec.Base64Codec
import device.DeviceInfo
import helpers.NavItemHelper
import java.lang.annotation.Annotation
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.regex.Pattern
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlin.reflect.KType
import mapping.JvmType
import mapping.JvmTypeCache
import mapping.NavEntryItem
import metadata.TypeTable
import payment.PaymentCallback
import platform.StreamUtils
import predicates.ItemPredicate
import protobuf.ProtoFunction
import protobuf.ProtoProperty
import protobuf.ProtoType
import protobuf.ProtoValueParameter
import results.Failure
import scaffold.NavHostScaffold
import typecontext.DefaultTypeMappingContext
import typecontext.TypeMappingContext

object CommonUtils {

    const val DEFAULT_FLAGS = 0

    const val DEFAULT_MODE = 0

    @JvmField
    var packageKey: String? = null

    fun getValueParameterType(valueParameter: ProtoValueParameter, typeTable: TypeTable): ProtoType {
        val hasType = valueParameter.flags and 0x04 == 0x04
        if (hasType) {
            return valueParameter.type
        } else if (valueParameter.flags and 0x08 == 0x08) {
            return typeTable.get(valueParameter.typeId)
        }

        throw IllegalStateException("No type in ProtoBuf.ValueParameter")
    }

    @Composable
    fun previewScreen(route: String?, content: ContentType?, navController: NavController){
        val context = LocalContext.current
        NavHostScaffold(
            controller = navController,
            content = PreviewContentLambda(content, context, route)
        )
    }

    fun getCloudUuid(): String? {
        val CLOUD_UUID_PROPERTY_NAME: String = "ro.aliyun.clouduuid"
        val CLOUD_UUID_PROPERTY_NAME_SYS: String = "ro.sys.aliyun.clouduuid"
        val ENCRYPT_CLOUD_UUID_METHOD_NAME: String = "getCloudUUID"
        val clsName: String = "com.yunos.baseservice.clouduuid.CloudUUID"

        var cloudUuid: String? = StreamUtils.getSystemProperty(CLOUD_UUID_PROPERTY_NAME)
        if (TextUtils.isEmpty(cloudUuid)) {
            cloudUuid = StreamUtils.getSystemProperty(CLOUD_UUID_PROPERTY_NAME_SYS)
        }

        if (TextUtils.isEmpty(cloudUuid)) {
            cloudUuid = ""
            try {
                val clazz = Class.forName(clsName)
                val getCloudUUID = clazz.getMethod(ENCRYPT_CLOUD_UUID_METHOD_NAME)
                cloudUuid = getCloudUUID.invoke(null) as String?
            } catch (ignore: java.lang.Exception) {
            }
        }

        // No usable id: build 16 bytes from time, nano time and two random ints
        if (DeviceInfo.isInvalid(cloudUuid)) {
            val time = (System.currentTimeMillis() / 1000).toInt()

            val nanoTime = System.nanoTime().toInt()
            val random1 = java.util.Random().nextInt()
            val random2 = java.util.Random().nextInt()
            val bt1 = ByteUtils.intToBytes(time)
            val bt2 = ByteUtils.intToBytes(nanoTime)
            val bt3 = ByteUtils.intToBytes(random1)
            val bt4 = ByteUtils.intToBytes(random2)
            val uuidBytes = ByteArray(16)
            System.arraycopy(bt1, 0, uuidBytes, 0, 4)
            System.arraycopy(bt2, 0, uuidBytes, 4, 4)
            System.arraycopy(bt3, 0, uuidBytes, 8, 4)
            System.arraycopy(bt4, 0, uuidBytes, 12, 4)
            cloudUuid = ArrayUtils.bytesToString(uuidBytes)
        }

        return cloudUuid
    }

    fun getPackageKey(ctx: Context): String? {
        if (TextUtils.isEmpty(packageKey)) {
            var pkgName = ""
            try {
                pkgName = ctx.applicationContext.packageName
            } catch (ex: Throwable) {
                ads.settings.AdSdkUtils.logStackTrace(ex)
            }

            pkgName = (pkgName + "0000000000000000000000000000").substring(0, 24)
            packageKey = pkgName
        }

        return packageKey
    }

    @Synchronized
    fun decryptPreference(ctx: Context, key: String, defValue: String, logger: PaymentCallback?): String? {
        var targetString: String? = null
        try {
            val prefSp = PreferenceManager.getDefaultSharedPreferences(ctx)
            val encryptValue = prefSp.getString(key, defValue)
            if (!TextUtils.isEmpty(encryptValue)) {
                val pkey = this.getPackageKey(ctx)
                try {
                    val decryptData = ByteUtils.decrypt(pkey, key, Base64Codec.decode(encryptValue))
                    targetString = decryptData?.let { String(it) }
                } catch (e: Exception) {
                    targetString = null
                }
            }
            if (!TextUtils.isEmpty(encryptValue) && TextUtils.isEmpty(targetString)) {
                MiscUtils.logDetailEvent(logger, "cp", "TriDesEncryptError", "$key,$encryptValue")
            }
        } catch (ex: Exception) {
            ads.settings.AdSdkUtils.logStackTrace(ex)
        }
        return targetString
    }

    fun extractBracedValue(result: String, name: String): String {
        try {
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
        val keyValueParts = Pattern.compile(";").split(result)
        val resultMap = HashMap<String, String>()
        for (keyValue in keyValueParts) {
            // 找出key和value的边界
            val firstEqualSignIndex = keyValue.indexOf("={")
            val key = keyValue.substring(0, firstEqualSignIndex)
            val segment = "$key={"
            val valueStart = keyValue.indexOf(segment)
            val valueEnd = keyValue.lastIndexOf("}")
            val value = keyValue.substring(valueStart + segment.length, valueEnd)
            resultMap[key] = value
        }
        return resultMap
    }

    fun buildErrorResult(logger: PaymentCallback?, result: String): HashMap<String, String> {
        val error = androidx.compose.ui.focus.a_2.a(6001)
        val resultData = java.util.HashMap<String, String>()
        resultData["resultStatus"] = Integer.toString(androidx.compose.ui.focus.a_2.b(error))
        resultData["memo"] = androidx.compose.ui.focus.a_2.c(error)
        resultData["result"] = ""

        var targetResult: HashMap<String, String>
        try {
            targetResult = this.parseResultMap(result)
        } catch (ex: Throwable) {
            MiscUtils.logErrorEvent(logger, "biz", "FormatResultEx", ex)
            targetResult = resultData
        }
        return targetResult
    }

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
                        externalSdkDataStr = value.substring(1, value.length - 1)
                    }
                }
            }
        } catch (ex: Throwable) {
            ads.settings.AdSdkUtils.logStackTrace(ex)
        }
        return externalSdkDataStr
    }

    @Synchronized
    fun encryptPreference(ctx: Context, key: String, value: String, logger: PaymentCallback?) {
        try {
            val pkey = this.getPackageKey(ctx)
            var encryptValue:String? = null
            try {
                val encryptData = ByteUtils.encrypt(pkey, key, value.toByteArray())
                encryptValue = Base64Codec.encode(encryptData)
            } catch (e: Exception) {
                encryptValue = null
            }

            if (!value.isNullOrEmpty() && encryptValue.isNullOrEmpty()) {
                MiscUtils.logDetailEvent(logger, "cp", "TriDesDecryptError", key)
            }

            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(key, encryptValue).apply()
        } catch (ex: Throwable) {
            ads.settings.AdSdkUtils.logStackTrace(ex)
        }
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

                if (c1.code >= 26 || c1 != c2) {
                    return false
                }
            }
        }

        return true
    }

    fun Annotation.getAnnotationKClass(): KClass<*> =
        this.annotationType().toKClass()

    val KClass<*>.java: Class<*>
        get() = (this as ClassBasedDeclarationContainer).jClass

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

    fun <T> Set<T>.minusElement(element: T): LinkedHashSet<T> {
        val result = LinkedHashSet<T>(ByteUtils.mapCapacity(this.size))

        // Only the first matching element is left out
        var removed = false
        for (item in this) {
            var keep = true
            if (!removed && item == element) {
                removed = true
                keep = false
            }
            if (keep) {
                result.add(item)
            }
        }
        return result
    }

    fun ProtoType.getOuterTypeOrNull(typeTable: TypeTable): ProtoType? {
        val hasOuterType = this.flags and 0x100 == 0x100
        if (hasOuterType) {
            return this.outerType
        }

        if (this.flags and 0x200 == 0x200) {
            return typeTable.get(this.outerTypeId)
        }

        return null
    }

    fun <T> Set<T>.plusElements(elements: Iterable<T>): LinkedHashSet<T> {
        val thisSize = this.size
        val times = (elements as? Collection<*>)?.let { thisSize + it.size } ?: (thisSize * 2)
        val result = LinkedHashSet<T>(ByteUtils.mapCapacity(times))
        result += this
        CollectionUtils.addAll(elements, result)
        return result
    }

    fun <T> Set<T>.plusElement(element: T): LinkedHashSet<T> {
        val result = LinkedHashSet<T>(ByteUtils.mapCapacity(this.size + 1))
        result += this
        result += element
        return result
    }

    fun ProtoFunction.getReceiverType(typeTable: TypeTable): ProtoType? {
        val has = this.flags and 0x20 == 0x20
        if (has) {
            return this.receiverType
        }

        if (this.flags and 0x40 == 0x40) {
            return typeTable.get(this.receiverTypeId)
        }

        return null
    }

    fun ProtoFunction.getFunctionReturnType(typeTable: TypeTable): ProtoType {
        val hasReturnType = this.flags and 8 == 8
        if (hasReturnType) {
            return this.returnType
        } else if (this.flags and 0x10 == 0x10) {
            return typeTable.get(this.returnTypeId)
        }

        throw IllegalStateException("No returnType in ProtoBuf.Function")
    }

    fun ProtoProperty.getPropertyReturnType(typeTable: TypeTable): ProtoType {
        val hasReturnType = this.flags and 8 == 8
        if (hasReturnType) {
            return this.returnType
        } else if (this.flags and 0x10 == 0x10) {
            return typeTable.get(this.returnTypeId)
        }
        throw IllegalStateException("No returnType in ProtoBuf.Property")
    }

    fun mapToJvmType(descriptor: TypeMappingContext, kotlinType: KType, isForAnnotationParameter: Boolean): JvmType? {
        val klass = ItemPredicate.classOf(kotlinType)
        val isNullable = kotlinType.isMarkedNullable

        val arguments = kotlinType.arguments
        val argumentsJvm = arguments.map {
            val argumentType = it.type
            if (argumentType == null) {
                throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $argumentType")
            }
            argumentType
        }

        // Cached lookup first
        val cached: JvmType? = if (argumentsJvm.isEmpty()) {
            if (!ItemPredicate.isPolymorphic(klass) || descriptor.lookup(klass, emptyList()) == null) {
                if (isNullable) {
                    JvmTypeCache.nullableClassCache.get(klass)
                } else {
                    JvmTypeCache.classCache.get(klass)
                }
            } else {
                null
            }
        } else if (!(descriptor as DefaultTypeMappingContext).skipCache) {
            val cachedResult: Any? = if (!isNullable) {
                JvmTypeCache.parametrizedCache.get(klass, argumentsJvm)
            } else {
                JvmTypeCache.nullableParametrizedCache.get(klass, argumentsJvm)
            }
            (if (cachedResult is Failure) null else cachedResult) as JvmType?
        } else {
            null
        }
        if (cached != null) {
            return cached
        }

        val classId: JvmType? = if (argumentsJvm.isEmpty()) {
            ByteUtils.jvmTypeOf(klass)
                ?: descriptor.lookup(klass, emptyList())
                ?: if (ItemPredicate.isPolymorphic(klass)) NavEntryItem(klass) else null
        } else {
            val mappedArguments = ByteUtils.mapTypeAliasArguments(descriptor, argumentsJvm, isForAnnotationParameter)
                ?: return null
            ByteUtils.parametrizedJvmType(klass, mappedArguments) { argumentsJvm[0].classifier }
                ?: descriptor.lookup(klass, mappedArguments)
                ?: if (ItemPredicate.isPolymorphic(klass)) NavEntryItem(klass) else null
        }
        if (classId != null) {
            if (isNullable) {
                return NavItemHelper.nullable(classId)
            }
            return classId
        }
        return null
    }

    fun <T> singletonSet(element: T): Set<T> = java.util.Collections.singleton(element)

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
