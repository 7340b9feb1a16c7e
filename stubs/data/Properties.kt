// Stands in for the Heap SDK's property and time helpers.
@file:JvmName("Properties")
package data

import com.google.protobuf.Timestamp
import io.heap.core.common.proto.TrackProtos.Value
import java.util.Date

/** Property values as the SDK keeps them: text, with null values left out. */
fun toStringMap(properties: Map<String, Any?>): Map<String, String> =
    properties.filterValues { it != null }.mapValues { it.value.toString() }

fun Map<String, String>.toPropertyMap(): Map<String, Value> = mapValues { Value.newBuilder().setString(it.value).build() }

fun Timestamp.Builder.buildFromDate(date: Date): Timestamp =
    setSeconds(Math.floorDiv(date.time, 1000L)).setNanos(Math.floorMod(date.time, 1000L).toInt() * 1_000_000).build()
