/*
 * Converts FeedbackSubmitRequest to and from a JSON object keyed by its five field names. Reading
 * matches each key against one options table, decodes the string fields through a shared string
 * adapter and imageIds through a list adapter, and builds the object only after endObject. Writing
 * emits all five keys in a fixed order.
 */
package com.mirezo.wuhengplay.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedbackSubmitRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackSubmitRequest>() {

    /**
     * The when branches in fromJson depend on this index order, from 0 for contact to 4 for
     * problemType, so reordering these names breaks the mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("contact", "imageIds", "requestId", "description", "problemType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contact")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imageIds")

    override fun toString(): String = "GeneratedJsonAdapter(FeedbackSubmitRequest)"

    override fun fromJson(reader: JsonReader): FeedbackSubmitRequest {
        reader.beginObject()
        var contact: String? = null
        var imageIds: List<String>? = null
        var requestId: String? = null
        var description: String? = null
        var problemType: String? = null

        // Keys may arrive in any order. Unknown keys, where selectName returns -1, are skipped
        // along with their values, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit JSON null for a key that is present fails here at once, before the
                // check for missing properties runs.
                0 -> contact = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contact", "contact", reader)
                1 -> imageIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageIds", "imageIds", reader)
                2 -> requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId", "requestId", reader)
                3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                4 -> problemType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("problemType", "problemType", reader)
            }
        }
        reader.endObject()
        // An absent key leaves its local null, so construction throws on the first missing field
        // in declaration order. For example, an object with only contact fails on imageIds.
        return FeedbackSubmitRequest(
            contact = contact ?: throw Util.missingProperty("contact", "contact", reader),
            imageIds = imageIds ?: throw Util.missingProperty("imageIds", "imageIds", reader),
            requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            problemType = problemType ?: throw Util.missingProperty("problemType", "problemType", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackSubmitRequest?) {
        // A null value is rejected here, so nullable writes need the nullSafe wrapper named in the
        // message.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("contact"); stringAdapter.toJson(writer, value_.contact)
        writer.name("imageIds"); listOfStringAdapter.toJson(writer, value_.imageIds)
        writer.name("requestId"); stringAdapter.toJson(writer, value_.requestId)
        writer.name("description"); stringAdapter.toJson(writer, value_.description)
        writer.name("problemType"); stringAdapter.toJson(writer, value_.problemType)
        writer.endObject()
    }
}
