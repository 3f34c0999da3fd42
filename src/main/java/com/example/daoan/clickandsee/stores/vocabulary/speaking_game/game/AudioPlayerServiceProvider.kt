/*
 * Supplies the audio player on demand by looking it up in Koin's root scope with the stored
 * qualifier and parameters factory.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.services.AudioPlayerService
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class AudioPlayerServiceProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AudioPlayerService?> {

    /**
     * Looks the service up anew on each invoke; whether the same instance comes back depends on
     * how it is declared in Koin.
     */
    override operator fun invoke(): AudioPlayerService? =
        component.getKoin().scopeRegistry.rootScope.get(
            AudioPlayerService::class, qualifier, parameters
        ) as AudioPlayerService?

}
