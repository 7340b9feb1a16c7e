package json

import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * An enum type adapter that allows for enums of custom values.
 */
class EnumTypeAdapter<T>(private val valueClass: Class<T>) : TypeAdapter<T>() {

  override fun write(jsonWriter: JsonWriter?, value: T?) {
    if (value == null) {
      jsonWriter?.nullValue()
      return
    }
    // With IntEnum on the enum class, annotated constants are written as numbers, otherwise as
    // their annotation string.
    val isNumbered = valueClass.isAnnotationPresent(IntEnum::class.java)
    valueClass.enumConstants?.forEach { enum ->
      try {
        val key = (enum as Enum<*>).name
        val field = valueClass.getField(key)
        val annotation = field.getAnnotation(SerializedName::class.java)
        if (annotation != null) {
          if (enum == value) {
            if (isNumbered) {
              // The annotation value is parsed with toInt, so a non-numeric value throws
              // NumberFormatException.
              jsonWriter?.value(annotation.value.toInt().toLong())
            } else {
              jsonWriter?.value(annotation.value)
            }
            return
          }
        }
      } catch (e: NoSuchFieldException) {
        throw IOException(e)
      }
    }
    // A constant without the value annotation is written with toString().
    jsonWriter?.value(value.toString())
  }

  @Throws(IOException::class)
  override fun read(reader: JsonReader?): T? {
    if (reader != null && reader.peek() == JsonToken.NULL) {
      reader.nextNull()
      return null
    }
    // A null reader gives no type, so both helper values stay null.
    val type = reader?.peek()
    val helper: Pair<Long?, String?> = when (type) {
      JsonToken.NUMBER -> Pair(reader?.nextLong(), null)
      JsonToken.STRING -> Pair(null, reader?.nextString())
      else -> Pair(null, null).also { reader?.skipValue() }
    }
    var result: T? = null
    valueClass.enumConstants?.forEach { enum ->
      try {
        val key = (enum as Enum<*>).name
        val field = valueClass.getField(key)
        // Numbers match only annotation values; strings match the constant name first, then the
        // annotation value.
        if (helper.first != null) {
          val annotation = field.getAnnotation(SerializedName::class.java)
          if (annotation != null && helper.first == annotation.value.toLong()) {
            return enum
          }
        } else {
          helper.second?.let {
            if (it == key) {
              return enum
            }
            val annotation = field.getAnnotation(SerializedName::class.java)
            if (annotation != null && it == annotation.value) {
              return enum
            }
          }
        }
        if (field.getAnnotation(UnknownValue::class.java) != null) {
          result = enum
        }
      } catch (e: NoSuchFieldException) {
        throw IOException(e)
      }
    }
    // Without a match, the constant marked UnknownValue is returned; result is null when none is.
    if (result == null) {
      throw IOException("No matching enum field")
    }
    return result
  }
}
