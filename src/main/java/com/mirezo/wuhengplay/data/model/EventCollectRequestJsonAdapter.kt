/*
 * Converts EventCollectRequest to and from JSON with Moshi. toJson writes the five keys in a fixed
 * order through per-type delegate adapters. fromJson accepts keys in any order, matches them by
 * index against the options table, and rejects null for the four required fields. A bit mask
 * records whether the defaulted properties parameter was seen. It decides between the plain
 * constructor and a synthetic defaults constructor, which is found reflectively and cached after
 * the first lookup.
 */
package com.mirezo.wuhengplay.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [EventCollectRequest].
 */
class EventCollectRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<EventCollectRequest>() {
    /**
     * selectName returns positions in this list, so the branches 0 to 4 in fromJson must stay
     * aligned with this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "eventCode",
        "eventTime",
        "requestId",
        "appVersion",
        "properties"
    )

    /**
     * One String adapter serves eventCode, requestId and appVersion; the last argument only names
     * a field for lookup error reporting.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "eventCode"    )
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "eventTime"
        )
    /**
     * Built from a parameterized Map<String, String> type; declared nullable so that a null
     * properties value can be read and written.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java, String::class.java, String::class.java
            ),
            emptySet(),
            "properties"
        )

    @Volatile
    private var constructorRef: Constructor<EventCollectRequest>? = null

    @Suppress("UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, value_: EventCollectRequest?) {
        // A null value is refused instead of being written; wrapping the adapter with nullSafe()
        // handles nulls before this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five names are handed to the writer in the same order for every value; how a null
        // properties map is emitted is left to the map adapter and writer.
        writer.beginObject()
        writer.name("eventCode")
        stringAdapter.toJson(writer, value_.eventCode)
        writer.name("eventTime")
        longAdapter.toJson(writer, value_.eventTime)
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("properties")
        nullableMapOfStringStringAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): EventCollectRequest {
        var eventCode: String? = null
        var eventTime: Long? = null
        var requestId: String? = null
        var appVersion: String? = null
        var properties: Map<String, String>? = null
        // Starts with every bit set; bit 4 (0x10) stands for properties, the fifth parameter, and
        // is cleared once that key is read. Example: a body with properties leaves 0xffffffef, one
        // without stays -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Yields the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    // A required key present with a null value fails here at once; a key that
                    // never appears fails later through missingProperty.
                    eventCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventCode", "eventCode", reader
                    )
                }
                1 -> {
                    eventTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventTime", "eventTime", reader
                    )
                }
                2 -> {
                    requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requestId", "requestId", reader
                    )
                }
                3 -> {
                    appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "appVersion", "appVersion", reader
                    )
                }
                4 -> {
                    properties = nullableMapOfStringStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // counts as present and overrides the default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value are consumed, so extra keys in the
                    // body are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // properties is the only defaulted parameter, so the mask equals 0xffffffef exactly when
        // that key was read, and the public constructor can take every value directly.
        return if (mask0 == 0xffffffef.toInt()) {
            // All parameters with defaults are present, invoke the constructor directly
            EventCollectRequest(
                eventCode = eventCode ?: throw Util.missingProperty("eventCode", "eventCode", reader),
                eventTime = eventTime ?: throw Util.missingProperty("eventTime", "eventTime", reader),
                requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
                appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
                properties = properties
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<EventCollectRequest> =
                this.constructorRef ?: EventCollectRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    MutableMap::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The synthetic constructor takes the mask as an extra Int plus a null marker; with
            // bit 4 still set it uses the declared default for properties instead of the passed
            // null.
            val localInstance = localConstructor.newInstance(
                eventCode ?: throw Util.missingProperty("eventCode", "eventCode", reader),
                eventTime ?: throw Util.missingProperty("eventTime", "eventTime", reader),
                requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
                appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
                properties,
                mask0,
                /*DefaultConstructorMarker*/null
            )
            localInstance
        }
    }

    /**
     * The builder capacity of 41 is the exact length of the fixed description text.
     */
    override fun toString(): String =
        StringBuilder(41).append("GeneratedJsonAdapter(EventCollectRequest)").toString()
}
