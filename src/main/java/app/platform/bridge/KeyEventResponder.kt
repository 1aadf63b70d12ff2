package app.platform.bridge

/**
 * Told whether the framework handled a key event; the engine hands it in with the event.
 */
fun interface KeyEventResponder {
    /**
     * handled is true when the framework consumed the event, false otherwise.
     */
    fun onHandled(handled: Boolean)
}
