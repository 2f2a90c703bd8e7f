package com.yandex.mobile.ads.mediation.ironsource

/**
 * The listener registered for each instance id. The SDK has one listener per format for all instances,
 * so a router registered with the SDK passes each event to the listener of its instance id.
 */
internal open class IronSourceListenerRegistry<T : Any> {

    private val listeners = mutableMapOf<String, T>()

    fun register(instanceId: String, listener: T) {
        listeners[instanceId] = listener
    }

    /**
     * Drops the listener only where it is still the registered one.
     */
    fun unregister(listener: T) {
        listeners.values.removeAll { it === listener }
    }

    protected fun listener(instanceId: String) = listeners[instanceId]
}
