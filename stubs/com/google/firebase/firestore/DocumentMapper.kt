/*
 * Part of the Cloud Firestore stand-in (Firestore is not served here): turns the app's objects
 * into stored document data and back, by plain Java reflection.
 */
package com.google.firebase.firestore

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * Stored values are null, String, Boolean, Long, Double, Date, List and Map<String, _>.
 * Integral numbers become Long and others Double, enums their name, arrays and collections
 * lists, maps stay maps (String keys), and any other object (a Kotlin data class, a Java bean)
 * a map of its properties: the instance fields of the class and its superclasses, named as
 * declared (a Kotlin property's backing field). Reading back creates the object with its
 * no-argument constructor (or Kotlin's all-defaults one), then sets each stored property;
 * properties missing from the data keep their default values.
 */
internal object DocumentMapper {

    private const val MAX_DEPTH = 500
    private const val DEFAULTS_MARKER = "kotlin.jvm.internal.DefaultConstructorMarker"
    private val properties = ConcurrentHashMap<Class<*>, List<Field>>()

    /** The stored form of what set() is given: a Map or an object with properties. */
    fun encodeDocument(value: Any): Map<String, Any?> {
        val encoded = encode(value, 0, "")
        require(encoded is Map<*, *>) {
            "Invalid data. Data must be a Map or a custom object, but it was of type ${value.javaClass.name}"
        }
        @Suppress("UNCHECKED_CAST")
        return encoded as Map<String, Any?>
    }

    /** The stored form of one value (a field value given to update() or a query). */
    fun encodeValue(value: Any?): Any? = encode(value, 0, "")

    fun <T> decodeDocument(data: Map<String, Any?>, type: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return decode(data, type, 0, "") as T
    }

    /** A copy of stored data that the caller may change without touching the store. */
    fun copy(value: Any?): Any? = when (value) {
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { map -> value.forEach { (k, v) -> map[k as String] = copy(v) } }
        is List<*> -> value.mapTo(ArrayList(value.size)) { copy(it) }
        is Date -> Date(value.time)
        else -> value
    }

    private fun encode(value: Any?, depth: Int, path: String): Any? {
        if (depth > MAX_DEPTH) {
            throw IllegalArgumentException("Exceeded maximum depth of $MAX_DEPTH at '$path': the object probably holds a cycle")
        }
        // Byte, Short and Char values are converted below (to Long and to a one-character String).
        // Firestore's own mapper throws for these types and asks for an int, long, float or
        // double, or a String.
        return when (value) {
            null, is String, is Boolean -> value
            is Byte, is Short, is Int, is Long -> (value as Number).toLong()
            is Float, is Double -> (value as Number).toDouble()
            is Number -> if (value.toDouble() == value.toLong().toDouble()) value.toLong() else value.toDouble()
            is Char -> value.toString()
            is Enum<*> -> value.name
            is Date -> Date(value.time)
            is Map<*, *> -> LinkedHashMap<String, Any?>().also { map ->
                value.forEach { (key, item) ->
                    require(key is String) { "Maps with non-string keys are not supported (at '$path')" }
                    map[key] = encode(item, depth + 1, join(path, key))
                }
            }
            is Iterable<*> -> value.mapIndexedTo(ArrayList()) { i, item -> encode(item, depth + 1, "$path[$i]") }
            else -> when {
                // Arrays become lists here. Firestore's own mapper refuses to serialize arrays and
                // asks for Lists instead.
                value.javaClass.isArray -> (0 until java.lang.reflect.Array.getLength(value)).map { i ->
                    encode(java.lang.reflect.Array.get(value, i), depth + 1, "$path[$i]")
                }
                isPlatform(value.javaClass) -> throw IllegalArgumentException(
                    "Serializing values of type ${value.javaClass.name} is not supported (at '$path')"
                )
                else -> LinkedHashMap<String, Any?>().also { map ->
                    propertiesOf(value.javaClass).forEach { field ->
                        map[field.name] = encode(field.get(value), depth + 1, join(path, field.name))
                    }
                }
            }
        }
    }

    private fun decode(value: Any?, type: Type, depth: Int, path: String): Any? {
        if (depth > MAX_DEPTH) throw RuntimeException("Exceeded maximum depth of $MAX_DEPTH at '$path'")
        return when (type) {
            is Class<*> -> decodeTo(value, type, emptyArray(), depth, path)
            is ParameterizedType -> decodeTo(value, type.rawType as Class<*>, type.actualTypeArguments, depth, path)
            is WildcardType -> decode(value, type.upperBounds.firstOrNull() ?: Any::class.java, depth, path)
            is TypeVariable<*> -> decode(value, type.bounds.firstOrNull() ?: Any::class.java, depth, path)
            is GenericArrayType -> value?.let { decodeArray(it, type.genericComponentType, depth, path) }
            else -> throw RuntimeException("Could not deserialize '$path': unsupported type $type")
        }
    }

    private fun decodeTo(value: Any?, raw: Class<*>, args: Array<Type>, depth: Int, path: String): Any? {
        if (value == null) return null
        val boxed = box(raw)
        return when {
            boxed == Any::class.javaObjectType -> copy(value)
            boxed == String::class.java || boxed == CharSequence::class.java -> value as? String ?: mismatch(value, raw, path)
            boxed == Boolean::class.javaObjectType -> value as? Boolean ?: mismatch(value, raw, path)
            boxed == Int::class.javaObjectType -> (value as? Number ?: mismatch(value, raw, path)).let {
                val long = it.toLong()
                if (it is Double && it != long.toDouble() || long !in Int.MIN_VALUE..Int.MAX_VALUE) mismatch(value, raw, path)
                long.toInt()
            }
            boxed == Long::class.javaObjectType -> (value as? Number ?: mismatch(value, raw, path)).toLong()
            boxed == Double::class.javaObjectType -> (value as? Number ?: mismatch(value, raw, path)).toDouble()
            boxed == Float::class.javaObjectType -> (value as? Number ?: mismatch(value, raw, path)).toFloat()
            boxed == Short::class.javaObjectType -> (value as? Number ?: mismatch(value, raw, path)).toShort()
            boxed == Byte::class.javaObjectType -> (value as? Number ?: mismatch(value, raw, path)).toByte()
            boxed == Char::class.javaObjectType -> (value as? String)?.singleOrNull() ?: mismatch(value, raw, path)
            raw.isEnum -> raw.enumConstants.firstOrNull { (it as Enum<*>).name == value }
                ?: throw RuntimeException("Could not find enum value of ${raw.name} for '$value' (at '$path')")
            Date::class.java.isAssignableFrom(raw) -> (value as? Date)?.let { Date(it.time) } ?: mismatch(value, raw, path)
            Map::class.java.isAssignableFrom(raw) -> {
                val map = value as? Map<*, *> ?: mismatch(value, raw, path)
                @Suppress("UNCHECKED_CAST")
                val result = newContainer(raw, LinkedHashMap::class.java) as MutableMap<Any?, Any?>
                val itemType = args.getOrNull(1) ?: Any::class.java
                map.forEach { (k, v) -> result[k] = decode(v, itemType, depth + 1, join(path, k.toString())) }
                result
            }
            Collection::class.java.isAssignableFrom(raw) || raw == Iterable::class.java -> {
                val list = value as? List<*> ?: mismatch(value, raw, path)
                val fallback = if (Set::class.java.isAssignableFrom(raw)) LinkedHashSet::class.java else ArrayList::class.java
                @Suppress("UNCHECKED_CAST")
                val result = newContainer(raw, fallback) as MutableCollection<Any?>
                val itemType = args.getOrNull(0) ?: Any::class.java
                list.forEachIndexed { i, item -> result.add(decode(item, itemType, depth + 1, "$path[$i]")) }
                result
            }
            raw.isArray -> decodeArray(value, raw.componentType, depth, path)
            else -> decodeObject(value as? Map<*, *> ?: mismatch(value, raw, path), raw, depth, path)
        }
    }

    private fun decodeArray(value: Any, componentType: Type, depth: Int, path: String): Any {
        val list = value as? List<*> ?: mismatch(value, Array<Any>::class.java, path)
        val component = rawClass(componentType)
        val array = java.lang.reflect.Array.newInstance(component, list.size)
        list.forEachIndexed { i, item ->
            val decoded = decode(item, componentType, depth + 1, "$path[$i]")
            if (decoded != null || !component.isPrimitive) java.lang.reflect.Array.set(array, i, decoded)
        }
        return array
    }

    private fun decodeObject(data: Map<*, *>, type: Class<*>, depth: Int, path: String): Any {
        if (type.isInterface || Modifier.isAbstract(type.modifiers) || isPlatform(type)) {
            throw RuntimeException("Could not deserialize '$path': cannot create objects of type ${type.name}")
        }
        val fields = propertiesOf(type)
        val instance = instantiate(type, fields, data, depth, path)
        // Stored keys that match no field are skipped silently. Firestore's mapper logs a warning
        // for them, or throws when the class is marked @ThrowOnExtraProperties.
        fields.forEach { field ->
            if (!data.containsKey(field.name)) return@forEach
            val decoded = decode(data[field.name], field.genericType, depth + 1, join(path, field.name))
            if (decoded != null || !field.type.isPrimitive) field.set(instance, decoded)
        }
        return instance
    }

    /**
     * A new object of [type]: its no-argument constructor, else Kotlin's constructor that fills
     * every parameter with its default, else the constructor whose parameters match the
     * properties in declared order (a data class's primary constructor), fed from [data].
     */
    private fun instantiate(type: Class<*>, fields: List<Field>, data: Map<*, *>, depth: Int, path: String): Any {
        val constructors = type.declaredConstructors.onEach { it.isAccessible = true }
        constructors.firstOrNull { it.parameterCount == 0 }?.let { return it.newInstance() }

        constructors.filter { it.parameterTypes.lastOrNull()?.name == DEFAULTS_MARKER }.forEach { constructor ->
            val params = constructor.parameterTypes
            val count = (params.size - 2 downTo 0).firstOrNull { it + (it + 31) / 32 + 1 == params.size } ?: return@forEach
            val args = Array<Any?>(params.size) { i ->
                when {
                    i < count -> zero(params[i])
                    i < params.size - 1 -> -1
                    else -> null
                }
            }
            tryCreate(constructor, args)?.let { return it }
        }

        val own = fields.filter { it.declaringClass == type }
        constructors.sortedByDescending { it.parameterCount }.forEach { constructor ->
            val params = constructor.parameterTypes
            if (params.size > own.size || params.indices.any { params[it] != own[it].type }) return@forEach
            val args = Array(params.size) { i ->
                val field = own[i]
                data[field.name]?.let { decode(it, field.genericType, depth + 1, join(path, field.name)) } ?: zero(params[i])
            }
            tryCreate(constructor, args)?.let { return it }
        }
        throw RuntimeException(
            "Could not deserialize '$path': class ${type.name} has no constructor that can be called without data " +
                "(give it a no-argument constructor or default values for every parameter)"
        )
    }

    private fun tryCreate(constructor: Constructor<*>, args: Array<Any?>): Any? =
        try {
            constructor.newInstance(*args)
        } catch (e: ReflectiveOperationException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }

    /** The fields that hold an object's properties, subclass first, each name once. */
    private fun propertiesOf(type: Class<*>): List<Field> = properties.getOrPut(type) {
        val result = LinkedHashMap<String, Field>()
        var current: Class<*>? = type
        while (current != null && current != Any::class.java && !isPlatform(current)) {
            current.declaredFields
                .filter { f ->
                    val m = f.modifiers
                    // Properties come from every non-static, non-transient field under the field's
                    // own name, private fields included. Firestore's mapper uses public getters,
                    // setters and fields, and honours annotations such as @Exclude and
                    // @PropertyName, which are ignored here. So a Kotlin property isActive is
                    // stored as isActive here but as active by Firestore.
                    !Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic && '$' !in f.name
                }
                .forEach { f ->
                    if (f.name !in result) {
                        f.isAccessible = true
                        result[f.name] = f
                    }
                }
            current = current.superclass
        }
        result.values.toList()
    }

    private fun newContainer(raw: Class<*>, fallback: Class<*>): Any =
        if (raw.isInterface || Modifier.isAbstract(raw.modifiers)) {
            fallback.getDeclaredConstructor().newInstance()
        } else {
            raw.getDeclaredConstructor().newInstance()
        }

    private fun rawClass(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is WildcardType -> rawClass(type.upperBounds.firstOrNull() ?: Any::class.java)
        is TypeVariable<*> -> rawClass(type.bounds.firstOrNull() ?: Any::class.java)
        is GenericArrayType -> java.lang.reflect.Array.newInstance(rawClass(type.genericComponentType), 0).javaClass
        else -> Any::class.java
    }

    private fun box(type: Class<*>): Class<*> = if (type.isPrimitive) type.kotlin.javaObjectType else type

    private fun zero(type: Class<*>): Any? = when (type) {
        Boolean::class.javaPrimitiveType -> false
        Char::class.javaPrimitiveType -> '\u0000'
        Byte::class.javaPrimitiveType -> 0.toByte()
        Short::class.javaPrimitiveType -> 0.toShort()
        Int::class.javaPrimitiveType -> 0
        Long::class.javaPrimitiveType -> 0L
        Float::class.javaPrimitiveType -> 0f
        Double::class.javaPrimitiveType -> 0.0
        else -> null
    }

    private fun isPlatform(type: Class<*>) =
        type.name.startsWith("java.") || type.name.startsWith("javax.") || type.name.startsWith("android.")

    private fun join(path: String, name: String) = if (path.isEmpty()) name else "$path.$name"

    private fun mismatch(value: Any, type: Class<*>, path: String): Nothing =
        throw RuntimeException(
            "Could not deserialize object. Failed to convert value of type ${value.javaClass.name} to ${type.name}" +
                if (path.isEmpty()) "" else " (found in field '$path')"
        )
}
