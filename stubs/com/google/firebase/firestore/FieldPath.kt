/*
 * Stand-in for Firestore's field path (Firestore is not served here).
 */
package com.google.firebase.firestore

/** A path to a field inside a document, one name per level of nested maps. */
class FieldPath private constructor(internal val segments: List<String>) {

    override fun equals(other: Any?) = other is FieldPath && other.segments == segments

    override fun hashCode() = segments.hashCode()

    override fun toString() = segments.joinToString(".")

    companion object {
        @JvmStatic
        fun of(vararg fieldNames: String): FieldPath {
            require(fieldNames.isNotEmpty()) { "Invalid field path. Provide at least one field name." }
            fieldNames.forEach { require(it.isNotEmpty()) { "Invalid field name: empty name in ${fieldNames.joinToString(".")}" } }
            return FieldPath(fieldNames.toList())
        }
    }
}
