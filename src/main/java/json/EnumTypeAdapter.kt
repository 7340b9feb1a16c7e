package json

import java.io.IOException
import z9.z

/**
 * An enum type adapter that allows for enums of custom values.
 */
class EnumTypeAdapter<T>(private val valueClass: Class<T>) : z<T>() {

  override fun b(jsonWriter: ea.b_2?, value: T?) {
    if (value == null) {
      jsonWriter?.E()
      return
    }
    // With EnumHelper on the enum class, annotated constants are written as numbers, otherwise as
    // their annotation string.
    val isNumbered = valueClass.isAnnotationPresent(EnumHelper::class.java)
    valueClass.enumConstants?.forEach { enum ->
      try {
        val key = (enum as Enum<*>).name
        val field = valueClass.getField(key)
        val annotation = field.getAnnotation(aa.c_2::class.java)
        if (annotation != null) {
          if (enum == value) {
            if (isNumbered) {
              // The annotation value is parsed with toInt, so a non-numeric value throws
              // NumberFormatException.
              jsonWriter?.z0(annotation.value.toInt().toLong())
            } else {
              jsonWriter?.A0(annotation.value)
            }
            return
          }
        }
      } catch (e: NoSuchFieldException) {
        throw IOException(e)
      }
    }
    // A constant without the value annotation is written with toString().
    jsonWriter?.A0(value.toString())
  }

  @Throws(IOException::class)
  override fun a(reader: ea.a_2?): T? {
    if (reader != null && reader.N0() == NULL_TOKEN) {
      reader.H0()
      return null
    }
    // A null reader gives type 0, so both helper values stay null.
    val type = reader?.N0() ?: 0
    val helper: Pair<Long?, String?> = when (type) {
      NUMBER_TOKEN -> Pair(reader?.z0(), null)
      STRING_TOKEN -> Pair(null, reader?.L0())
      else -> Pair(null, null)
    }
    var result: T? = null
    valueClass.enumConstants?.forEach { enum ->
      // Without a match, the last constant is what is returned
      result = enum
      try {
        val key = (enum as Enum<*>).name
        val field = valueClass.getField(key)
        // Numbers match only annotation values; strings match the constant name first, then the
        // annotation value.
        if (helper.first != null) {
          val annotation = field.getAnnotation(aa.c_2::class.java)
          if (annotation != null && helper.first == annotation.value.toLong()) {
            return enum
          }
        } else {
          helper.second?.let {
            if (it == key) {
              return enum
            }
            val annotation = field.getAnnotation(aa.c_2::class.java)
            if (annotation != null && it == annotation.value) {
              return enum
            }
          }
        }
        field.getAnnotation(EnumValueMarker::class.java)
      } catch (e: NoSuchFieldException) {
        throw IOException(e)
      }
    }
    // result is null only when the enum has no constants.
    if (result == null) {
      throw IOException("No matching enum field")
    }
    return result
  }

  private companion object {
    // Token codes as returned by the reader's peek
    const val STRING_TOKEN = 6
    const val NUMBER_TOKEN = 7
    const val NULL_TOKEN = 9
  }
}
