/*
 * Keeps an MVICore feature state that lists the dictionaries available for download, each paired
 * with its current download progress. When the feature is created, the bootstrapper sends a load
 * wish. The actor then joins the repository's dictionary stream with the download manager's
 * history and emits Loaded effects, which the reducer writes into state. Download and cancel
 * wishes only forward calls to the download manager and emit Empty, so the shown list changes only
 * when the load stream emits again.
 */
package com.example.daoan.clickandsee.stores.dict_store

import android.os.Parcelable

import com.badoo.mvicore.feature.ActorReducerFeature
import com.example.daoan.clickandsee.data.dto.DownloadableDictionaryDto
import com.example.daoan.clickandsee.data.model.Dictionary
import com.example.daoan.clickandsee.data.repository.DictionaryRepository
import com.example.daoan.clickandsee.services.download_manager.DownloadInfo
import com.example.daoan.clickandsee.services.download_manager.DownloadManagerService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import kotlinx.android.parcel.Parcelize

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DownloadableDictionaryFeature :
    ActorReducerFeature<DownloadableDictionaryFeature.Wish, DownloadableDictionaryFeature.Effect, DownloadableDictionaryFeature.State, Nothing>(
        initialState = DownloadableDictionaryFeature.State(),
        bootstrapper = BootStrapperImpl(),
        actor = ActorImpl(),
        reducer = ReducerImpl()
    ){
    @Parcelize
    data class State(val downloadableDictionaries: List<DownloadableDictionaryDto> = emptyList()):Parcelable
    sealed class Wish{
        object LoadDownloadableDictionaries : Wish()
        data class DownloadFile(val dictionary: DownloadableDictionaryDto) : Wish()
        data class CancelDownload(val dictionary: DownloadableDictionaryDto) : Wish()

    }
    sealed class Effect{
        data class Loaded(val list:List<DownloadableDictionaryDto>):Effect()
        object Empty : Effect()
    }
    /**
     * Emits exactly one LoadDownloadableDictionaries wish, so loading starts without any outside
     * call.
     */
    class BootStrapperImpl : ()-> Observable<Wish>{
        override fun invoke():Observable<Wish>{
                return Observable.just(Wish.LoadDownloadableDictionaries)
        }

    }
    /**
     * Only Loaded changes state, replacing the whole list; Empty and any other effect return the
     * state unchanged.
     */
    class ReducerImpl : (State, Effect) -> State{
        override fun invoke(state: State, effect: Effect): State {
            return when(effect){
                is Effect.Loaded ->{
                    state.copy(downloadableDictionaries = effect.list)
                }
                else -> state
            }
        }

    }
    class ActorImpl : (State, Wish) -> Observable<out Effect> , KoinComponent{
        /**
         * Both dependencies are resolved lazily through Koin on first access.
         */
        private val repo by inject<DictionaryRepository>()
        private val downloadManager :DownloadManagerService by inject()
        override  fun invoke(state: State, wish: Wish): Observable<Effect>  {
            return when(wish){
                is Wish.LoadDownloadableDictionaries ->{
                    // combineLatest emits nothing until both sources have emitted at least once,
                    // then emits again whenever either the dictionary list or the download history
                    // changes; each emission rebuilds the whole DTO list on the io scheduler and
                    // delivers Loaded on the main thread.
                    Observable.combineLatest(
                        repo.findDownloadableDict(),
                        downloadManager.downloadHistory,
                        BiFunction { list: List<Dictionary>, history: HashMap<String, DownloadInfo> ->
                            Pair(list, history)
                        })
                        .subscribeOn(Schedulers.io())
                        .map { pair ->
                            val list = ArrayList<DownloadableDictionaryDto>(pair.first.size)
                            pair.first.forEach {
                                // The download link has its fixed host prefix swapped for
                                // Domain.api, and progress starts at -1, meaning no known
                                // download.
                                val dto = DownloadableDictionaryDto(
                                    it.uuid,
                                    it.label,
                                    it.fileSize,
                                    it.downloadLink.replace("https://service.example", com.example.daoan.clickandsee.data.dto.Domain.api),
                                    -1
                                )
                                // Example: if the history maps this uuid to a DownloadInfo with
                                // progress 40, the DTO gets 40; if the uuid is absent or its
                                // progress is null, it stays -1.
                                if (it.uuid in pair.second) {
                                    val downloadedState = pair.second[it.uuid]
                                    dto.downloadProgress = downloadedState?.progress ?: -1
                                }
                                list.add(dto)
                            }
                            list
                        }.observeOn(AndroidSchedulers.mainThread())
                        .map { Effect.Loaded(it) }

                }
                is Wish.DownloadFile -> {
                    Observable.just(wish.dictionary)
                        .map {
                            // The title is the label with a fixed prefix, and the file name is the
                            // uuid plus .edat; the uuid is also passed again as the last argument.
                            downloadManager.downloadFile(
                                "Từ điển ${it.label}",
                                it.downloadLink,
                                "${it.uuid}.edat",
                                it.fileSize, it.uuid
                            )
                            // Yields Unit; the value is discarded and mapped to Effect.Empty, so
                            // this wish leaves state as it is.
                            return@map
                        }.observeOn(AndroidSchedulers.mainThread())
                        .map { Effect.Empty }
                }
                is Wish.CancelDownload ->{
                    Observable.just(wish.dictionary)
                        .map {
                            // Cancels by uuid only; any change to the shown progress can arrive
                            // only through the history stream in the load branch.
                            downloadManager.cancelDownload(it.uuid )
                            return@map
                        }.observeOn(AndroidSchedulers.mainThread())
                        .map { Effect.Empty }
                }
            }
        }

    }
}
