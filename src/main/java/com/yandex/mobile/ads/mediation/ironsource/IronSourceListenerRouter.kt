package com.yandex.mobile.ads.mediation.ironsource

import java.lang.reflect.Proxy

/**
 * The SDK has one listener per format for all instances. [sdkListener] is that listener: it passes each event
 * to the listener registered for the event's instance id, which every callback gets as its first argument.
 */
internal class IronSourceListenerRouter<T : Any>(type: Class<T>) {

    private val listeners = mutableMapOf<Any, T>()

    val sdkListener: T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            args?.firstOrNull()?.let { listeners[it] }?.let { method.invoke(it, *args) }
        },
    )

    fun register(instanceId: String, listener: T) {
        listeners[instanceId] = listener
    }

    // Only where it is still the registered one.
    fun unregister(listener: T) {
        listeners.values.removeAll { it === listener }
    }
}
