/*
 * Registers the app's dependencies with Koin in one module, grouped by how long each instance
 * lives. Services, repositories, stores and settings features are mostly singles: each is created
 * once, on its first request, and then shared. Bindings and presenters are factories, built anew
 * on every request. Per-screen definitions sit in named scopes keyed by a fragment's TAG or by the
 * string "MainActivity". Each definition passes its resolving scope and any call-time parameters
 * to a builder function, and it is registered only under the type given in angle brackets, so
 * callers must request that type.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.activity.MainActivityBindings
import com.example.daoan.clickandsee.base.AppDatabase
import com.example.daoan.clickandsee.data.repository.DictionaryRepository
import com.example.daoan.clickandsee.data.repository.VocabRepositoryUserBindings
import com.example.daoan.clickandsee.data.repository.VocabularyRepository
import com.example.daoan.clickandsee.data.repository.WordHistoryRepository
import com.example.daoan.clickandsee.services.AdBlockService
import com.example.daoan.clickandsee.services.AudioPlayerService
import com.example.daoan.clickandsee.services.DictionaryService
import com.example.daoan.clickandsee.services.FetchService
import com.example.daoan.clickandsee.services.GoogleTranslateService
import com.example.daoan.clickandsee.services.LinguisticService
import com.example.daoan.clickandsee.services.RetrofitClientService
import com.example.daoan.clickandsee.services.SharedPrefService
import com.example.daoan.clickandsee.services.SpeechToTextService
import com.example.daoan.clickandsee.services.StaticFileService
import com.example.daoan.clickandsee.services.TextToSpeechService
import com.example.daoan.clickandsee.services.download_manager.DownloadManagerService
import com.example.daoan.clickandsee.stores.article_main.ArticleMainFeature
import com.example.daoan.clickandsee.stores.dict_search.DictSearchFeature
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryFeature
import com.example.daoan.clickandsee.stores.dict_store.DownloadableDictionaryFeature
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature
import com.example.daoan.clickandsee.stores.user.UserFeature
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings.FlashCardsGameSettingsFeature
import com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings.VocabListeningGameSettingsFeature
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings.VocabSpeakingGameSettingsFeature
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store_filter.VocabStoreFilterFeature
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings.VocabWritingGameSettingsFeature
import com.example.daoan.clickandsee.ui.article_main.ArticleMainBindings
import com.example.daoan.clickandsee.ui.browser.WebBrowserBindings
import com.example.daoan.clickandsee.ui.browser.WebBrowserFragment
import com.example.daoan.clickandsee.ui.browser.presenter.BrowserBottomBarPresenter
import com.example.daoan.clickandsee.ui.browser.presenter.BrowserSearchResultPresenter
import com.example.daoan.clickandsee.ui.browser.presenter.BrowserTabManagerPresenter
import com.example.daoan.clickandsee.ui.browser.presenter.BrowserToolbarPresenter
import com.example.daoan.clickandsee.ui.common.presenter.LoadingViewPresenter
import com.example.daoan.clickandsee.ui.dict_result.CommunityDictBindings
import com.example.daoan.clickandsee.ui.dict_result.DictOfflineBindings
import com.example.daoan.clickandsee.ui.dict_result.DictOnlineBindings
import com.example.daoan.clickandsee.ui.dict_result.DictResultBindings
import com.example.daoan.clickandsee.ui.dict_result.DictResultFragment
import com.example.daoan.clickandsee.ui.dict_result.GoogleTranslationBindings
import com.example.daoan.clickandsee.ui.dict_result.WebsiteDictBindings
import com.example.daoan.clickandsee.ui.dict_search.DictSearchBindings
import com.example.daoan.clickandsee.ui.dict_store.AvailableDictionaryBindings
import com.example.daoan.clickandsee.ui.dict_store.DownloadableDictionaryBindings
import com.example.daoan.clickandsee.ui.drawer.DrawerViewPresenter
import com.example.daoan.clickandsee.ui.list_article.ListArticleBindings
import com.example.daoan.clickandsee.ui.list_article.ListArticleFragment
import com.example.daoan.clickandsee.ui.news_filter.NewsFilterBindings
import com.example.daoan.clickandsee.ui.news_search.NewsSearchBindings
import com.example.daoan.clickandsee.ui.news_search.NewsSearchFragment
import com.example.daoan.clickandsee.ui.source_config.SourceConfigBindings
import com.example.daoan.clickandsee.ui.user.LoginBindings
import com.example.daoan.clickandsee.ui.vocabulary.add_edit_vocab.AddEditVocabBindings
import com.example.daoan.clickandsee.ui.vocabulary.add_edit_vocab.AddEditVocabFragment
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabGameAnswerInputPresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabStatisticGamePresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabStoreGameLoadingPresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabStoreGameNavBarPresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.WelcomeVocabStoreGamePresenter
import com.example.daoan.clickandsee.ui.vocabulary.flash_cards.FlashCardsGameBindings
import com.example.daoan.clickandsee.ui.vocabulary.flash_cards.FlashCardsGameFragment
import com.example.daoan.clickandsee.ui.vocabulary.flash_cards.FlashCardsGameSettingsBindings
import com.example.daoan.clickandsee.ui.vocabulary.flash_cards.presenter.FlashCardsGameContentPresenter
import com.example.daoan.clickandsee.ui.vocabulary.listening_game.VocabListeningGameBindings
import com.example.daoan.clickandsee.ui.vocabulary.listening_game.VocabListeningGameFragment
import com.example.daoan.clickandsee.ui.vocabulary.listening_game.VocabListeningGameSettingsBindings
import com.example.daoan.clickandsee.ui.vocabulary.listening_game.presenter.VocabListeningGameOfflinePresenter
import com.example.daoan.clickandsee.ui.vocabulary.speaking_game.VocabSpeakingGameBindings
import com.example.daoan.clickandsee.ui.vocabulary.speaking_game.VocabSpeakingGameFragment
import com.example.daoan.clickandsee.ui.vocabulary.speaking_game.VocabSpeakingGameSettingsBindings
import com.example.daoan.clickandsee.ui.vocabulary.speaking_game.presenter.VocabSpeakingGame01Presenter
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.VocabStoreBindings
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.VocabularyStoreFragment
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store_filter.VocabStoreFilterBindings
import com.example.daoan.clickandsee.ui.vocabulary.writing_game.VocabWritingGameBindings
import com.example.daoan.clickandsee.ui.vocabulary.writing_game.VocabWritingGameFragment
import com.example.daoan.clickandsee.ui.vocabulary.writing_game.VocabWritingGameSettingsBindings
import com.example.daoan.clickandsee.ui.vocabulary.writing_game.presenter.VocabWritingGame01Presenter
import io.objectbox.BoxStore
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every get() is resolved by type when the instance is first requested, not when the module loads,
 * so declaration order here does not matter and a definition may depend on one declared further
 * down. A type requested with no matching definition fails only at that moment.
 *
 * override = true lets these definitions replace same-type definitions already loaded instead of
 * raising a conflict.
 */
val applicationModule = module(override = true) {
    // In each definition lambda, this is the Koin scope doing the resolution and it holds the
    // parameters the caller passed with parametersOf, or an empty set. Both are forwarded so the
    // builder can resolve its own dependencies and read those values. As a single, one BoxStore
    // instance is shared by every requester for the life of the Koin container.
    single<BoxStore> { BoxStoreFactory(this, it) }
    // For any single, the parameters reach the builder only on the first request. Later requests
    // return the cached instance and ignore whatever parameters they pass, so a single cannot be
    // rebuilt with different arguments.
    single<SharedPrefService> { SharedPrefServiceFactory(this, it) }
    single<StaticFileService> { StaticFileServiceFactory(this, it) }
    single<DictionaryService> { DictionaryServiceDefinition(this, it) }
    single<DictionaryRepository> { DictionaryRepositoryDefinition(this, it) }
    single<AdBlockService> { AdBlockServiceDefinition(this, it) }
    single<AudioPlayerService> { AudioPlayerServiceFactory(this, it) }
    single<FetchService> { FetchServiceDefinition(this, it) }
    single<DownloadManagerService> { DownloadManagerServiceDefinition(this, it) }
    single<AvailableDictionaryFeature> { AvailableDictionaryFeatureFactory(this, it) }
    single<DownloadableDictionaryFeature> { DownloadableDictionaryFeatureFactory(this, it) }
    single<GoogleTranslateService> { GoogleTranslateServiceFactory(this, it) }
    single<RetrofitClientService> { RetrofitClientServiceFactory(this, it) }
    single<LinguisticService> { LinguisticServiceFactory(this, it) }
    single<TextToSpeechService> { TextToSpeechServiceFactory(this, it) }
    // Registered under the VocabularyRepository type only, so asking Koin for the implementing
    // class instead of this type finds no definition.
    single<VocabularyRepository> { VocabularyRepositoryFactory(this, it) }

    // Scoped definitions are created once per open scope and released when that scope closes. This
    // qualifier is a literal string rather than a TAG constant, so the scope the activity opens
    // must use exactly this spelling to reach what FragNavControllerScopeDeclaration registers.
    scope(named("MainActivity")) { FragNavControllerScopeDeclaration(this) }

    single<AppDatabase> { AppDatabaseFactory(this, it) }
    // Declared as a factory, unlike the repositories above. Each request builds a new
    // WordHistoryRepository, so no repository instance or its fields are shared between two
    // callers.
    factory<WordHistoryRepository> { WordHistoryRepositoryFactory(this, it) }

    // The scope name is read from WebBrowserFragment.TAG. A scope opened under that same string
    // resolves the browser definitions, and one opened under any other name does not see them.
    scope(named(WebBrowserFragment.TAG)) { BrowserScopeDefinitions(this) }

    single<SpeechToTextService> { SpeechToTextFactory(this, it) }

    // The flash-card game itself lives in a fragment scope further down, but its settings feature
    // is a single. Settings state therefore outlives the game scope closing and reopening.
    single<FlashCardsGameSettingsFeature> { FlashCardsGameSettingsFactory(this, it) }

    single<NewsFilterFeature> { NewsFilterFactory(this, it) }

    // A factory, so each screen or component that requests DictSearchFeature gets its own instance
    // and its own state. Two requests never return the same object.
    factory<DictSearchFeature> { DictSearchFactory(this, it) }

    // Definitions added by DictResultScopeDefinitions exist once per open DictResultFragment
    // scope. Requests made inside that scope share them, and closing the scope drops them.
    scope(named(DictResultFragment.TAG)) { DictResultScopeDefinitions(this) }

    scope(named(ListArticleFragment.TAG)) { ListArticleScopeDefinitions(this) }

    // ArticleMainFeature is a single, while the article-list and news-search screens have their
    // own scopes. Its state persists when those scopes close.
    single<ArticleMainFeature> { ArticleMainFactory(this, it) }

    scope(named(NewsSearchFragment.TAG)) { NewsSearchScopeDefinitions(this) }

    scope(named(AddEditVocabFragment.TAG)) { AddEditVocabFeatureDefinition(this) }

    // The vocabulary store's own definitions are scoped to the fragment TAG. The filter feature
    // registered next is a single, so a chosen filter survives the store scope closing.
    scope(named(VocabularyStoreFragment.TAG)) { VocabStoreFeatureDefinition(this) }

    single<VocabStoreFilterFeature> { VocabStoreFilterFeatureFactory(this, it) }

    // Each vocabulary game below follows the same pattern: the game's definitions live in a scope
    // named by its fragment TAG, and its settings feature is a separate single.
    scope(named(FlashCardsGameFragment.TAG)) { FlashCardsGameFeatureDefinition(this) }

    scope(named(VocabListeningGameFragment.TAG)) { VocabListeningGameFeatureDefinition(this) }

    // Kept as a single, so listening-game settings are shared by every listening-game scope that
    // is opened.
    single<VocabListeningGameSettingsFeature> { VocabListeningGameSettingsFeatureFactory(this, it) }

    scope(named(VocabWritingGameFragment.TAG)) { VocabWritingGameFeatureDefinition(this) }

    // Kept as a single, so writing-game settings outlive any one VocabWritingGameFragment scope.
    single<VocabWritingGameSettingsFeature> { VocabWritingGameSettingsFeatureFactory(this, it) }

    scope(named(VocabSpeakingGameFragment.TAG)) { VocabSpeakingGameFeatureDefinition(this) }

    // Kept as a single, so speaking-game settings outlive any one VocabSpeakingGameFragment scope.
    single<VocabSpeakingGameSettingsFeature> { VocabSpeakingGameSettingsFeatureDefinition(this, it) }

    // A single, so every screen sees the same user state.
    single<UserFeature> { UserFeatureDefinition(this, it) }

    // All bindings from here down are factories. Every injection builds a fresh object, so a
    // fragment recreated after a configuration change gets a new bindings instance rather than the
    // previous one.
    factory<AvailableDictionaryBindings> { AvailableDictionaryBindingsDefinition(this, it) }
    factory<DownloadableDictionaryBindings> { DownloadableDictionaryBindingsDefinition(this, it) }
    factory<DictSearchBindings> { DictSearchBindingsDefinition(this, it) }
    // Result bindings are split by source: offline, online, Google translation, website and
    // community each have their own factory below. Each type is requested separately and yields
    // its own instance.
    factory<DictResultBindings> { DictResultBindingsDefinition(this, it) }
    factory<DictOfflineBindings> { DictOfflineBindingsDefinition(this, it) }
    factory<DictOnlineBindings> { DictOnlineBindingsDefinition(this, it) }
    factory<GoogleTranslationBindings> { GoogleTranslationBindingsDefinition(this, it) }
    factory<WebsiteDictBindings> { WebsiteDictBindingsDefinition(this, it) }
    factory<ListArticleBindings> { ListArticleBindingsDefinition(this, it) }
    factory<NewsFilterBindings> { NewsFilterBindingsDefinition(this, it) }
    factory<SourceConfigBindings> { SourceConfigBindingsDefinition(this, it) }
    factory<ArticleMainBindings> { ArticleMainBindingsDefinition(this, it) }
    factory<NewsSearchBindings> { NewsSearchBindingsDefinition(this, it) }
    factory<AddEditVocabBindings> { AddEditVocabBindingsDefinition(this, it) }
    factory<VocabStoreBindings> { VocabStoreBindingsDefinition(this, it) }
    factory<VocabStoreFilterBindings> { VocabStoreFilterBindingsDefinition(this, it) }
    factory<FlashCardsGameBindings> { FlashCardsGameBindingsDefinition(this, it) }
    factory<FlashCardsGameSettingsBindings> { FlashCardsGameSettingsBindingsDefinition(this, it) }
    factory<VocabListeningGameBindings> { VocabListeningGameBindingsDefinition(this, it) }
    factory<VocabListeningGameSettingsBindings> { VocabListeningGameSettingsBindingsDefinition(this, it) }
    factory<VocabWritingGameBindings> { VocabWritingGameBindingsFactory(this, it) }
    factory<VocabWritingGameSettingsBindings> { VocabWritingGameSettingsBindingsFactory(this, it) }
    factory<WebBrowserBindings> { WebBrowserBindingsFactory(this, it) }
    factory<VocabSpeakingGameBindings> { VocabSpeakingGameBindingsFactory(this, it) }
    factory<VocabSpeakingGameSettingsBindings> { VocabSpeakingGameSettingsBindingsFactory(this, it) }
    factory<LoginBindings> { LoginBindingsFactory(this, it) }
    // Even the activity's bindings are a factory, so a recreated MainActivity gets a new bindings
    // object instead of the one held by the previous activity.
    factory<MainActivityBindings> { MainActivityBindingsFactory(this, it) }
    // VocabRepositoryUserBindings is registered as a factory here. Each request returns a new
    // instance, not one shared with the VocabularyRepository single.
    factory<VocabRepositoryUserBindings> { VocabRepositoryUserBindingsFactory(this, it) }
    factory<CommunityDictBindings> { CommunityDictBindingsFactory(this, it) }
    // Presenters are factories too. Two views in the same fragment that each request a presenter
    // type receive two distinct objects, so any presenter state stays with the view that asked for
    // it.
    factory<VocabStoreGameNavBarPresenter> { VocabStoreGameNavBarPresenterFactory(this, it) }
    factory<FlashCardsGameContentPresenter> { FlashCardsGameContentPresenterDefinition(this, it) }
    factory<VocabStoreGameLoadingPresenter> { VocabStoreGameLoadingPresenterDefinition(this, it) }
    factory<WelcomeVocabStoreGamePresenter> { WelcomeVocabStoreGamePresenterDefinition(this, it) }
    factory<VocabStatisticGamePresenter> { VocabStatisticGamePresenterDefinition(this, it) }
    factory<VocabListeningGameOfflinePresenter> { VocabListeningGameOfflinePresenterDefinition(this, it) }
    // The answer-input presenter is one type with one definition, yet each request yields a new
    // presenter object, so one game screen's input state never reaches another's.
    factory<VocabGameAnswerInputPresenter> { VocabGameAnswerInputPresenterDefinition(this, it) }
    factory<VocabWritingGame01Presenter> { VocabWritingGame01PresenterDefinition(this, it) }
    // Each of the four browser presenters gets its own definition, and every request for any of
    // them builds a new instance.
    factory<BrowserToolbarPresenter> { BrowserToolbarPresenterDefinition(this, it) }
    factory<BrowserSearchResultPresenter> { BrowserSearchResultPresenterDefinition(this, it) }
    factory<BrowserTabManagerPresenter> { BrowserTabManagerPresenterDefinition(this, it) }
    factory<BrowserBottomBarPresenter> { BrowserBottomBarPresenterDefinition(this, it) }
    factory<VocabSpeakingGame01Presenter> { VocabSpeakingGame01PresenterDefinition(this, it) }
    factory<DrawerViewPresenter> { DrawerViewPresenterDefinition(this, it) }
    // LoadingViewPresenter is a factory like the others, so each loading view that requests it
    // gets its own presenter and no presenter object is shared between views.
    factory<LoadingViewPresenter> { LoadingViewPresenterDefinition(this, it) }
}
