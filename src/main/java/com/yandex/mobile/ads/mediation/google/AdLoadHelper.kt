package com.yandex.mobile.ads.mediation.google

import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo

/**
 * The load steps that every Google adapter shares. It reads the extras and keeps the ad unit id
 * (before checking it), reports a missing id or a missing required value as an invalid request,
 * initializes the SDK, starts the format's load and reports anything thrown with code 1. It also
 * makes the host's ad object with the kept id.
 */
internal class AdLoadHelper(
    private val dataParserFactory: DataParserFactory,
    private val initializer: MediationInitializer,
    private val errorConverter: ErrorConverter,
) {
    private var adUnitId: String? = null

    fun <T : Any> load(
        context: Context,
        localExtras: Map<String, *>,
        serverExtras: Map<String, String>,
        onFailed: (MediatedAdRequestError) -> Unit,
        require: (DataParser) -> T?,
        start: (adUnitId: String, required: T) -> Unit,
    ) {
        try {
            val parser = dataParserFactory.create(localExtras, serverExtras)
            val id = parser.adUnitId
            adUnitId = id
            val required = require(parser)
            if (id.isNullOrEmpty() || required == null) {
                onFailed(errorConverter.createInvalidRequestError())
                return
            }
            initializer.initialize(context)
            start(id, required)
        } catch (t: Throwable) {
            onFailed(errorConverter.convert(t))
        }
    }

    fun load(
        context: Context,
        localExtras: Map<String, *>,
        serverExtras: Map<String, String>,
        onFailed: (MediatedAdRequestError) -> Unit,
        start: (adUnitId: String) -> Unit,
    ) = load(context, localExtras, serverExtras, onFailed, {}) { id, _ -> start(id) }

    fun createAdObject(ad: Any?) = ad?.let {
        MediatedAdObject(it, MediatedAdObjectInfo.Builder().setAdUnitId(adUnitId).build())
    }
}
