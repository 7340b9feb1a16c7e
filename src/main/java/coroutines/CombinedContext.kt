/*
 * Holds a coroutine context as a left-leaning chain: each node adds one element to the context on
 * its left, ending in a non-combined context. Lookup and removal walk from the rightmost element
 * leftward, fold visits the leftmost first, and equality ignores order.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A coroutine context made of a [left] context and one more [element]. */
class CombinedContext(
  val left: CoroutineContext,
  val element: CoroutineContext.Element
) : CoroutineContext, Serializable {

  override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
    var cur = this
    while (true) {
      cur.element[key]?.let { return it }
      val next = cur.left
      if (next is CombinedContext) {
        cur = next
      } else {
        return next[key]
      }
    }
  }

  override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
    operation(left.fold(initial, operation), element)

  /**
   * With one occurrence per key, a match drops only this element; if removal empties the left,
   * e.g. [A, B] minus A's key, B alone remains.
   */
  override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
    element[key]?.let { return left }
    val newLeft = left.minusKey(key)
    return when {
      newLeft === left -> this
      newLeft === EmptyCoroutineContext -> element
      else -> CombinedContext(newLeft, element)
    }
  }

  // Number of elements in this chain (a chain holds at least two).
  private fun size(): Int {
    var cur = this
    var size = 2
    while (true) {
      // Counting stops at the first non-combined left, e.g. ((A, B), C) gives 3.
      cur = cur.left as? CombinedContext ?: return size
      size++
    }
  }

  private fun contains(element: CoroutineContext.Element): Boolean =
    get(element.key) == element

  private fun containsAll(context: CombinedContext): Boolean {
    var cur = context
    while (true) {
      if (!contains(cur.element)) return false
      val next = cur.left
      if (next is CombinedContext) {
        cur = next
      } else {
        return contains(next as CoroutineContext.Element)
      }
    }
  }

  /**
   * Equal sizes plus every element of this found in other by key make the two chains hold the same
   * elements.
   */
  override fun equals(other: Any?): Boolean =
    this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

  override fun hashCode(): Int = left.hashCode() + element.hashCode()

  override fun toString(): String =
    "[" + fold("") { acc, element ->
      if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
