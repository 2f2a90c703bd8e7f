package com.yandex.mobile.ads.mediation.pangle

/**
 * Builds the collaborators that the adapters' no-argument constructors need.
 */
internal object PangleFactories {

    fun provideConfigParams(): PangleConfigParams = PangleConfigParams()

    fun provideAdLoader(): PangleAdLoader = PangleAdLoader()

    fun provideViewFactory(): PangleViewFactory = PangleViewFactory()
}
