/*
 * Stand-in for Firestore's document snapshot (Firestore is not served here): one document's
 * data as the in-memory store held it.
 */
package com.google.firebase.firestore

/** A document's data at one moment; [exists] is false when there was no document. */
class DocumentSnapshot internal constructor(
    private val reference: DocumentReference,
    private val stored: Map<String, Any?>?,
    val metadata: SnapshotMetadata
) {
    fun exists() = stored != null

    /** A copy of the document's fields, or null when it does not exist. */
    val data: Map<String, Any?>?
        @Suppress("UNCHECKED_CAST")
        get() = DocumentMapper.copy(stored) as Map<String, Any?>?

    /** A field's value ("a.b" reaches into nested maps), null when absent. */
    fun get(field: String): Any? = get(FieldPath.of(*field.split('.').toTypedArray()))

    fun get(fieldPath: FieldPath): Any? = DocumentMapper.copy(valueAt(stored, fieldPath))

    fun getString(field: String) = typed<String>(field)

    fun getBoolean(field: String) = typed<Boolean>(field)

    fun getLong(field: String) = (typed<Number>(field))?.toLong()

    fun getDouble(field: String) = (typed<Number>(field))?.toDouble()

    /** The document as a [valueType] object (see [DocumentMapper]), or null when it does not exist. */
    fun <T> toObject(valueType: Class<T>): T? = stored?.let { DocumentMapper.decodeDocument(it, valueType) }

    private inline fun <reified T> typed(field: String): T? = when (val value = get(field)) {
        null -> null
        is T -> value
        else -> throw RuntimeException("Field '$field' is not a ${T::class.java.simpleName}")
    }

    override fun toString() = "DocumentSnapshot{key=${reference.path}, metadata=$metadata, data=$stored}"

    internal companion object {
        fun valueAt(data: Map<String, Any?>?, fieldPath: FieldPath): Any? =
            fieldPath.segments.fold(data as Any?) { value, name -> (value as? Map<*, *>)?.get(name) }
    }
}
