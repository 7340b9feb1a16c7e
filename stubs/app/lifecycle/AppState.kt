// Stands in for the Heap SDK's app visibility state.
package app.lifecycle

object AppState {
    @JvmStatic @Volatile var isForeground = false

    enum class AppVisibilityState { FOREGROUNDED, BACKGROUNDED }
}
