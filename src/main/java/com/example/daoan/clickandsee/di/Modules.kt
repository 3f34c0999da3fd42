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
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every get() is resolved by type when the instance is first requested, not when the module loads,
 * so declaration order here does not matter and a definition may depend on one declared further
 * down. A type requested with no matching definition fails only at that moment.
 */
internal val applicationModule = module {
    // ObjectBox allows only one open BoxStore per database directory, so this must stay a single;
    // a second build() on the same directory would fail. Being a single, it is created lazily on
    // first request, so the store is not opened at app start.
    single<BoxStore> { MyObjectBox.builder().androidContext(androidApplication()).build() }
    single<SharedPrefService> { SharedPrefService(get()) }
    single<StaticFileService> { StaticFileService() }
    single<DictionaryService> { DictionaryService(get(), get(), get()) }
    single<DictionaryRepository> { DictionaryRepository(get(), get(), get()) }
    single<AdBlockService> { AdBlockService() }
    single<AudioPlayerService> { AudioPlayerService(get()) }
    single<FetchService> { FetchService(get()) }
    single<DownloadManagerService> { DownloadManagerService() }
    single<AvailableDictionaryFeature> { AvailableDictionaryFeature(get(), get(), get()) }
    single<DownloadableDictionaryFeature> { DownloadableDictionaryFeature(get(), get()) }
    single<GoogleTranslateService> { GoogleTranslateService() }
    single<RetrofitClientService> { RetrofitClientService() }
    single<LinguisticService> { LinguisticService(get()) }
    single<TextToSpeechService> { TextToSpeechService(get()) }
    // The shared repositories and services above are singles, created once on first request and
    // kept until the container is stopped.
    single<VocabularyRepository> { VocabularyRepository(get(), get()) }

    scope(named("MainActivity")) {
    }

    // One AppDatabase is shared by every repository that asks for it.
    single<AppDatabase> { AppDatabase(get()) }
    // A factory, so each requester gets its own repository; its dependencies, resolved by type,
    // are still the shared singles.
    factory<WordHistoryRepository> { WordHistoryRepository(get(), get(), get()) }

    scope(named(WebBrowserFragment.TAG)) {
    }

    single<SpeechToTextService> { SpeechToTextService(get()) }

    // The game settings features are singles, so the settings screen and the game that reads them
    // share one instance for the whole app lifetime.
    single<FlashCardsGameSettingsFeature> { FlashCardsGameSettingsFeature(get()) }

    single<NewsFilterFeature> { NewsFilterFeature(get()) }

    // A factory, unlike the other features: each request gets a fresh DictSearchFeature, so no
    // state carries from one search screen to the next.
    factory<DictSearchFeature> { DictSearchFeature(get(), get(), get(), get()) }

    scope(named(DictResultFragment.TAG)) {
    }

    scope(named(ListArticleFragment.TAG)) {
    }

    single<ArticleMainFeature> { ArticleMainFeature(get(), get(), get(), get(), get()) }

    scope(named(NewsSearchFragment.TAG)) {
    }

    scope(named(AddEditVocabFragment.TAG)) {
    }

    scope(named(VocabularyStoreFragment.TAG)) {
    }

    single<VocabStoreFilterFeature> { VocabStoreFilterFeature(get()) }

    scope(named(FlashCardsGameFragment.TAG)) {
    }

    scope(named(VocabListeningGameFragment.TAG)) {
    }

    single<VocabListeningGameSettingsFeature> { VocabListeningGameSettingsFeature(get()) }

    scope(named(VocabWritingGameFragment.TAG)) {
    }

    single<VocabWritingGameSettingsFeature> { VocabWritingGameSettingsFeature(get()) }

    scope(named(VocabSpeakingGameFragment.TAG)) {
    }

    single<VocabSpeakingGameSettingsFeature> { VocabSpeakingGameSettingsFeature(get()) }

    // A single, so every screen sees the same user state; screens that receive UserFeature through
    // parameters see it only if their caller passes this instance.
    single<UserFeature> { UserFeature(get(), get()) }

    // Everything read with it.get() comes from the parameters passed by the caller, not from this
    // container, so each call site must supply every argument. These are factories because the
    // fragment differs per request; a single would keep the first fragment and its arguments for
    // the life of the app.
    factory<AvailableDictionaryBindings> {
        AvailableDictionaryBindings(
            feature = it.get(),
            fragment = it.get()
        )
    }
    factory<DownloadableDictionaryBindings> {
        DownloadableDictionaryBindings(
            feature = it.get(),
            fragment = it.get()
        )
    }
    factory<DictSearchBindings> {
        DictSearchBindings(
            argument = it.get(),
            feature = it.get(),
            fragment = it.get()
        )
    }
    // Positional arguments: the constructor maps the caller's parameters by their types, so
    // changing a constructor's parameter list means updating every call site that passes them.
    factory<DictResultBindings> { DictResultBindings(it.get(), it.get()) }
    factory<DictOfflineBindings> { DictOfflineBindings(it.get(), it.get(), it.get()) }
    factory<DictOnlineBindings> { DictOnlineBindings(it.get(), it.get(), it.get()) }
    factory<GoogleTranslationBindings> { GoogleTranslationBindings(it.get(), it.get(), it.get()) }
    factory<WebsiteDictBindings> { WebsiteDictBindings(it.get(), it.get()) }
    factory<ListArticleBindings> {
        ListArticleBindings(
            feature = it.get(),
            fragment = it.get(),
            argument = it.get()
        )
    }
    factory<NewsFilterBindings> { NewsFilterBindings(it.get(), it.get()) }
    factory<SourceConfigBindings> { SourceConfigBindings(it.get(), it.get(), it.get()) }
    factory<ArticleMainBindings> {
        ArticleMainBindings(
            argument = it.get(),
            feature = it.get(),
            fragment = it.get()
        )
    }
    factory<NewsSearchBindings> {
        NewsSearchBindings(
            fragment = it.get(),
            feature = it.get()
        )
    }
    // userFeature is read from the parameters rather than from the UserFeature single, so the
    // caller must pass it in.
    factory<AddEditVocabBindings> {
        AddEditVocabBindings(
            fragment = it.get(),
            argument = it.get(),
            userFeature = it.get()
        )
    }
    factory<VocabStoreBindings> {
        VocabStoreBindings(
            feature = it.get(),
            fragment = it.get()
        )
    }
    factory<VocabStoreFilterBindings> {
        VocabStoreFilterBindings(
            feature = it.get(),
            fragment = it.get(),
            argument = it.get()
        )
    }
    factory<FlashCardsGameBindings> {
        FlashCardsGameBindings(
            fragment = it.get(),
            argument = it.get()
        )
    }
    factory<FlashCardsGameSettingsBindings> {
        FlashCardsGameSettingsBindings(
            feature = it.get(),
            fragment = it.get()
        )
    }
    factory<VocabListeningGameBindings> {
        VocabListeningGameBindings(
            argument = it.get(),
            fragment = it.get()
        )
    }
    factory<VocabListeningGameSettingsBindings> {
        VocabListeningGameSettingsBindings(
            feature = it.get(),
            fragment = it.get()
        )
    }
    factory<VocabWritingGameBindings> {
        VocabWritingGameBindings(
            argument = it.get(),
            fragment = it.get()
        )
    }
    factory<VocabWritingGameSettingsBindings> {
        VocabWritingGameSettingsBindings(
            feature = it.get(),
            fragment = it.get()
        )
    }
    factory<WebBrowserBindings> {
        WebBrowserBindings(
            argument = it.get(),
            fragment = it.get()
        )
    }
    factory<VocabSpeakingGameBindings> {
        VocabSpeakingGameBindings(
            argument = it.get(),
            fragment = it.get()
        )
    }
    factory<VocabSpeakingGameSettingsBindings> {
        VocabSpeakingGameSettingsBindings(
            feature = it.get(),
            fragment = it.get()
        )
    }
    factory<LoginBindings> { LoginBindings(it.get(), it.get(), it.get()) }
    factory<MainActivityBindings> {
        MainActivityBindings(
            activity = it.get(),
            userFeature = it.get()
        )
    }
    // Although VocabularyRepository and UserFeature are singles above, both are taken here from
    // the caller's parameters, so the caller decides which instances this binding uses.
    factory<VocabRepositoryUserBindings> {
        VocabRepositoryUserBindings(
            userFeature = it.get(),
            vocabRepository = it.get()
        )
    }
    // userId and userToken come from the caller's parameters, so a new binding must be requested
    // whenever they change; a previous instance keeps the values it was built with.
    factory<CommunityDictBindings> {
        CommunityDictBindings(
            userId = it.get(),
            userToken = it.get(),
            fragment = it.get()
        )
    }
    // Services such as SpeechToTextService and TextToSpeechService are singles above, yet this
    // presenter reads them from the caller's parameters; only instances passed at the call site
    // reach it.
    factory<VocabStoreGameNavBarPresenter> {
        VocabStoreGameNavBarPresenter(
            updateLearningData = it.get(),
            widgetFactory = it.get(),
            argument = it.get(),
            speechToTextService = it.get(),
            textToSpeechService = it.get()
        )
    }
    // All nine arguments come from the caller's parameters, including the settings feature that is
    // also registered as a single, so a caller passing another instance would bypass the shared
    // settings.
    factory<FlashCardsGameContentPresenter> {
        FlashCardsGameContentPresenter(
            option = it.get(),
            flashCardsGameSettingsFeature = it.get(),
            textToSpeechService = it.get(),
            updateSingleVocabLearningData = it.get(),
            statisticGameBindings = it.get(),
            gameNavBarBindings = it.get(),
            args = it.get(),
            navigationBindings = it.get(),
            dataSource = it.get()
        )
    }
    // totalCount is taken from the caller, so the loading presenter shows the count the caller
    // passes rather than one read from the repository.
    factory<VocabStoreGameLoadingPresenter> {
        VocabStoreGameLoadingPresenter(
            totalCount = it.get(),
            argument = it.get(),
            vocabularyRepository = it.get(),
            widgetFactory = it.get()
        )
    }
    factory<WelcomeVocabStoreGamePresenter> {
        WelcomeVocabStoreGamePresenter(
            widgetFactory = it.get(),
            totalCount = it.get(),
            resources = it.get()
        )
    }
    factory<VocabStatisticGamePresenter> {
        VocabStatisticGamePresenter(
            widgetFactory = it.get(),
            result = it.get(),
            resources = it.get()
        )
    }
    factory<VocabListeningGameOfflinePresenter> {
        VocabListeningGameOfflinePresenter(
            updateLearningData = it.get(),
            widgetFactory = it.get(),
            statisticGameBindings = it.get(),
            gameNavBarBindings = it.get(),
            args = it.get(),
            navigationBindings = it.get(),
            dataSource = it.get(),
            textToSpeechService = it.get()
        )
    }
    factory<VocabGameAnswerInputPresenter> {
        VocabGameAnswerInputPresenter(
            widgetFactory = it.get(),
            resources = it.get(),
            placeholderId = it.get(),
            icon = it.get()
        )
    }
    factory<VocabWritingGame01Presenter> {
        VocabWritingGame01Presenter(
            option = it.get(),
            updateSingleVocabLearningData = it.get(),
            statisticGameBindings = it.get(),
            gameNavBarBindings = it.get(),
            args = it.get(),
            widgetFactory = it.get(),
            navigationBindings = it.get(),
            dataSource = it.get()
        )
    }
    // Each browser presenter is built per request from two caller-supplied parameters, so two tabs
    // or views never share a presenter.
    factory<BrowserToolbarPresenter> { BrowserToolbarPresenter(it.get(), it.get()) }
    factory<BrowserSearchResultPresenter> { BrowserSearchResultPresenter(it.get(), it.get()) }
    factory<BrowserTabManagerPresenter> { BrowserTabManagerPresenter(it.get(), it.get()) }
    factory<BrowserBottomBarPresenter> { BrowserBottomBarPresenter(it.get(), it.get()) }
    factory<VocabSpeakingGame01Presenter> {
        VocabSpeakingGame01Presenter(
            option = it.get(),
            updateSingleVocabLearningData = it.get(),
            statisticGameBindings = it.get(),
            gameNavBarBindings = it.get(),
            args = it.get(),
            widgetFactory = it.get(),
            navigationBindings = it.get(),
            dataSource = it.get(),
            speechToTextService = it.get()
        )
    }
    // A factory, so each drawer or loading view gets its own presenter built from the caller's
    // parameters.
    factory<DrawerViewPresenter> { DrawerViewPresenter(it.get(), it.get()) }
    factory<LoadingViewPresenter> { LoadingViewPresenter(it.get()) }
}
