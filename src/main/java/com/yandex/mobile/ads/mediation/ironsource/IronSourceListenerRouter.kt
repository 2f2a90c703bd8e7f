package com.yandex.mobile.ads.mediation.ironsource

import java.lang.reflect.Proxy

/**
 * The SDK has one listener per format for all instances. [sdkListener] is that listener: it passes each event
 * to the listener registered for the event's instance id, which every callback gets as its first argument.
 * Its equals, hashCode and toString are the router's own.
 */
internal class IronSourceListenerRouter<T : Any>(type: Class<T>) {

    private val listeners = mutableMapOf<Any, T>()

    val sdkListener: T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.declaringClass) {
                Any::class.java -> if (method.name == "equals") proxy === args?.get(0) else method.invoke(this, *args.orEmpty())
                else -> args?.firstOrNull()?.let { listeners[it] }?.let { method.invoke(it, *args) }
            }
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
