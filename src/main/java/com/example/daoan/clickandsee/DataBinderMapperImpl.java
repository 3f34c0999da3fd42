/*
 * Turns Android layout resource ids and root-view tags into the matching data-binding classes for
 * this app's 33 layouts. getDataBinder translates a resource id through INTERNAL_LAYOUT_ID_LOOKUP
 * into a local constant from 1 to 33, switches on that constant, and builds the binding class only
 * when the root view's tag equals the one string expected for that layout. getLayoutId runs the
 * other way, from tag string to resource id, and convertBrIdToString turns a numeric
 * binding-property id into its name. All tables are static, filled once by static initializers and
 * only read afterward, so every instance shares them.
 */
package com.example.daoan.clickandsee;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.daoan.clickandsee.databinding.BrowserTabBtnBindingImpl;
import com.example.daoan.clickandsee.databinding.BrowserToolbarViewBindingImpl;
import com.example.daoan.clickandsee.databinding.CheckboxBindingImpl;
import com.example.daoan.clickandsee.databinding.FlashCardsGameMeaningShowFirstViewBindingImpl;
import com.example.daoan.clickandsee.databinding.FlashCardsGamePhraseShowFirstViewBindingImpl;
import com.example.daoan.clickandsee.databinding.FragmentDictSearchBindingImpl;
import com.example.daoan.clickandsee.databinding.FragmentDictStoreBindingImpl;
import com.example.daoan.clickandsee.databinding.FragmentFlashCardsGameBindingImpl;
import com.example.daoan.clickandsee.databinding.FragmentGoogleImagesBindingImpl;
import com.example.daoan.clickandsee.databinding.FragmentListArticleBindingImpl;
import com.example.daoan.clickandsee.databinding.FragmentNewsFilterBindingImpl;
import com.example.daoan.clickandsee.databinding.FragmentNewsSearchBindingImpl;
import com.example.daoan.clickandsee.databinding.FragmentVocabListeningGameBindingImpl;
import com.example.daoan.clickandsee.databinding.FragmentVocabSpeakingGameBindingImpl;
import com.example.daoan.clickandsee.databinding.FragmentVocabWritingGameBindingImpl;
import com.example.daoan.clickandsee.databinding.FragmentWebBrowserBindingImpl;
import com.example.daoan.clickandsee.databinding.FragmentWebViewBindingImpl;
import com.example.daoan.clickandsee.databinding.LoadingViewBindingImpl;
import com.example.daoan.clickandsee.databinding.SearchBarViewBindingImpl;
import com.example.daoan.clickandsee.databinding.ToolbarWithBackNavigationBindingImpl;
import com.example.daoan.clickandsee.databinding.VocabGameAnswerInputViewBindingImpl;
import com.example.daoan.clickandsee.databinding.VocabGameCongratulationViewBindingImpl;
import com.example.daoan.clickandsee.databinding.VocabGameStatisticHeaderItemBindingImpl;
import com.example.daoan.clickandsee.databinding.VocabGameStatisticViewBindingImpl;
import com.example.daoan.clickandsee.databinding.VocabListeningGameOfflineBindingImpl;
import com.example.daoan.clickandsee.databinding.VocabSpeakingGame01BindingImpl;
import com.example.daoan.clickandsee.databinding.VocabStoreGameLoadingViewBindingImpl;
import com.example.daoan.clickandsee.databinding.VocabStoreGameNavbarViewBindingImpl;
import com.example.daoan.clickandsee.databinding.VocabStoreGameSettingsViewBindingImpl;
import com.example.daoan.clickandsee.databinding.VocabWritingGame01BindingImpl;
import com.example.daoan.clickandsee.databinding.WebBrowserHomeItemBindingImpl;
import com.example.daoan.clickandsee.databinding.WebBrowserHomeViewBindingImpl;
import com.example.daoan.clickandsee.databinding.WelcomeVocabStoreGameViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state; every method reads only the static tables below, so any number of
 * instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as "layout not handled here"; each constant must stay positive,
     * distinct, and match exactly one switch case.
     */
    private static final int LAYOUT_BROWSERTABBTN = 1;
    private static final int LAYOUT_BROWSERTOOLBARVIEW = 2;
    private static final int LAYOUT_CHECKBOX = 3;
    private static final int LAYOUT_FLASHCARDSGAMEMEANINGSHOWFIRSTVIEW = 4;
    private static final int LAYOUT_FLASHCARDSGAMEPHRASESHOWFIRSTVIEW = 5;
    private static final int LAYOUT_FRAGMENTDICTSEARCH = 6;
    private static final int LAYOUT_FRAGMENTDICTSTORE = 7;
    private static final int LAYOUT_FRAGMENTFLASHCARDSGAME = 8;
    private static final int LAYOUT_FRAGMENTGOOGLEIMAGES = 9;
    private static final int LAYOUT_FRAGMENTLISTARTICLE = 10;
    private static final int LAYOUT_FRAGMENTNEWSFILTER = 11;
    private static final int LAYOUT_FRAGMENTNEWSSEARCH = 12;
    private static final int LAYOUT_FRAGMENTVOCABLISTENINGGAME = 13;
    private static final int LAYOUT_FRAGMENTVOCABSPEAKINGGAME = 14;
    private static final int LAYOUT_FRAGMENTVOCABWRITINGGAME = 15;
    private static final int LAYOUT_FRAGMENTWEBBROWSER = 16;
    private static final int LAYOUT_FRAGMENTWEBVIEW = 17;
    private static final int LAYOUT_LOADINGVIEW = 18;
    private static final int LAYOUT_SEARCHBARVIEW = 19;
    private static final int LAYOUT_TOOLBARWITHBACKNAVIGATION = 20;
    private static final int LAYOUT_VOCABGAMEANSWERINPUTVIEW = 21;
    private static final int LAYOUT_VOCABGAMECONGRATULATIONVIEW = 22;
    private static final int LAYOUT_VOCABGAMESTATISTICHEADERITEM = 23;
    private static final int LAYOUT_VOCABGAMESTATISTICVIEW = 24;
    private static final int LAYOUT_VOCABLISTENINGGAMEOFFLINE = 25;
    private static final int LAYOUT_VOCABSPEAKINGGAME01 = 26;
    private static final int LAYOUT_VOCABSTOREGAMELOADINGVIEW = 27;
    private static final int LAYOUT_VOCABSTOREGAMENAVBARVIEW = 28;
    private static final int LAYOUT_VOCABSTOREGAMESETTINGSVIEW = 29;
    private static final int LAYOUT_VOCABWRITINGGAME01 = 30;
    private static final int LAYOUT_WEBBROWSERHOMEITEM = 31;
    private static final int LAYOUT_WEBBROWSERHOMEVIEW = 32;
    private static final int LAYOUT_WELCOMEVOCABSTOREGAMEVIEW = 33;
    /**
     * Keys are R.layout resource ids and values are the local constants above; 33 is only the
     * starting capacity and matches the 33 entries put in the static block.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);
    static {
        // Adding a layout takes four matching edits: a new constant, a put here, a switch case in
        // getDataBinder, and its tag string in InnerLayoutIdLookup; missing the put makes
        // getDataBinder return null for that layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_tab_btn, LAYOUT_BROWSERTABBTN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_toolbar_view, LAYOUT_BROWSERTOOLBARVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkbox, LAYOUT_CHECKBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flash_cards_game_meaning_show_first_view, LAYOUT_FLASHCARDSGAMEMEANINGSHOWFIRSTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flash_cards_game_phrase_show_first_view, LAYOUT_FLASHCARDSGAMEPHRASESHOWFIRSTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dict_search, LAYOUT_FRAGMENTDICTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dict_store, LAYOUT_FRAGMENTDICTSTORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flash_cards_game, LAYOUT_FRAGMENTFLASHCARDSGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_google_images, LAYOUT_FRAGMENTGOOGLEIMAGES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_article, LAYOUT_FRAGMENTLISTARTICLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_filter, LAYOUT_FRAGMENTNEWSFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_search, LAYOUT_FRAGMENTNEWSSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vocab_listening_game, LAYOUT_FRAGMENTVOCABLISTENINGGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vocab_speaking_game, LAYOUT_FRAGMENTVOCABSPEAKINGGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vocab_writing_game, LAYOUT_FRAGMENTVOCABWRITINGGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_browser, LAYOUT_FRAGMENTWEBBROWSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_view, LAYOUT_LOADINGVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_bar_view, LAYOUT_SEARCHBARVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_with_back_navigation, LAYOUT_TOOLBARWITHBACKNAVIGATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vocab_game_answer_input_view, LAYOUT_VOCABGAMEANSWERINPUTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vocab_game_congratulation_view, LAYOUT_VOCABGAMECONGRATULATIONVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vocab_game_statistic_header_item, LAYOUT_VOCABGAMESTATISTICHEADERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vocab_game_statistic_view, LAYOUT_VOCABGAMESTATISTICVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vocab_listening_game_offline, LAYOUT_VOCABLISTENINGGAMEOFFLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vocab_speaking_game_01, LAYOUT_VOCABSPEAKINGGAME01);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vocab_store_game_loading_view, LAYOUT_VOCABSTOREGAMELOADINGVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vocab_store_game_navbar_view, LAYOUT_VOCABSTOREGAMENAVBARVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vocab_store_game_settings_view, LAYOUT_VOCABSTOREGAMESETTINGSVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vocab_writing_game_01, LAYOUT_VOCABWRITINGGAME01);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_browser_home_item, LAYOUT_WEBBROWSERHOMEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_browser_home_view, LAYOUT_WEBBROWSERHOMEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_vocab_store_game_view, LAYOUT_WELCOMEVOCABSTOREGAMEVIEW);
    }
    /**
     * Resolves a single-root layout; the result is null for an unknown resource id, a new binding
     * for a known id with the right tag, and an exception otherwise.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.checkbox maps to 3 (LAYOUT_CHECKBOX), while any id absent from the
        // table yields 0 and skips straight to the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only known layouts reach the tag checks, so an unknown id with an untagged view still
        // returns null instead of throwing.
        if(localizedLayoutId > 0) {
            // The tag on the root view is what proves the view was inflated from the layout that
            // matches layoutId; it is read once and compared in the selected case.
            final Object tag = view.getTag();
            // A missing tag fails with a RuntimeException before the switch, so no case ever
            // compares against null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no default branch, and each of the 33 values the lookup can return has a
            // case that either returns or throws, so control never falls out of this switch.
            switch(localizedLayoutId) {
                case  LAYOUT_BROWSERTABBTN: {
                    // The literal's equals is called, not the tag's, so a tag of any other type
                    // simply compares false and reaches the throw; each layout accepts exactly one
                    // tag string.
                    if ("layout/browser_tab_btn_0".equals(tag)) {
                        return new BrowserTabBtnBindingImpl(component, view);
                    }
                    // The message names the layout and echoes the received tag, which makes a
                    // mismatched root view easy to spot in a crash report.
                    throw new IllegalArgumentException("The tag for browser_tab_btn is invalid. Received: " + tag);
                }
                // Every remaining case follows the same pattern: the expected tag is the layout's
                // file name wrapped as "layout/" + name + "_0", and any other tag throws
                // IllegalArgumentException.
                case  LAYOUT_BROWSERTOOLBARVIEW: {
                    if ("layout/browser_toolbar_view_0".equals(tag)) {
                        return new BrowserToolbarViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for browser_toolbar_view is invalid. Received: " + tag);
                }
                case  LAYOUT_CHECKBOX: {
                    if ("layout/checkbox_0".equals(tag)) {
                        return new CheckboxBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for checkbox is invalid. Received: " + tag);
                }
                case  LAYOUT_FLASHCARDSGAMEMEANINGSHOWFIRSTVIEW: {
                    if ("layout/flash_cards_game_meaning_show_first_view_0".equals(tag)) {
                        return new FlashCardsGameMeaningShowFirstViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flash_cards_game_meaning_show_first_view is invalid. Received: " + tag);
                }
                case  LAYOUT_FLASHCARDSGAMEPHRASESHOWFIRSTVIEW: {
                    if ("layout/flash_cards_game_phrase_show_first_view_0".equals(tag)) {
                        return new FlashCardsGamePhraseShowFirstViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flash_cards_game_phrase_show_first_view is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDICTSEARCH: {
                    if ("layout/fragment_dict_search_0".equals(tag)) {
                        return new FragmentDictSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dict_search is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDICTSTORE: {
                    if ("layout/fragment_dict_store_0".equals(tag)) {
                        return new FragmentDictStoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dict_store is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFLASHCARDSGAME: {
                    if ("layout/fragment_flash_cards_game_0".equals(tag)) {
                        return new FragmentFlashCardsGameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_flash_cards_game is invalid. Received: " + tag);
                }
                // Trace: resource id R.layout.fragment_google_images maps to 9, this case, and
                // with the tag "layout/fragment_google_images_0" a new
                // FragmentGoogleImagesBindingImpl is returned for the given component and view.
                case  LAYOUT_FRAGMENTGOOGLEIMAGES: {
                    if ("layout/fragment_google_images_0".equals(tag)) {
                        return new FragmentGoogleImagesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_google_images is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLISTARTICLE: {
                    if ("layout/fragment_list_article_0".equals(tag)) {
                        return new FragmentListArticleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_list_article is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNEWSFILTER: {
                    if ("layout/fragment_news_filter_0".equals(tag)) {
                        return new FragmentNewsFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_news_filter is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNEWSSEARCH: {
                    if ("layout/fragment_news_search_0".equals(tag)) {
                        return new FragmentNewsSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_news_search is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTVOCABLISTENINGGAME: {
                    if ("layout/fragment_vocab_listening_game_0".equals(tag)) {
                        return new FragmentVocabListeningGameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_vocab_listening_game is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTVOCABSPEAKINGGAME: {
                    if ("layout/fragment_vocab_speaking_game_0".equals(tag)) {
                        return new FragmentVocabSpeakingGameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_vocab_speaking_game is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTVOCABWRITINGGAME: {
                    if ("layout/fragment_vocab_writing_game_0".equals(tag)) {
                        return new FragmentVocabWritingGameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_vocab_writing_game is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWEBBROWSER: {
                    if ("layout/fragment_web_browser_0".equals(tag)) {
                        return new FragmentWebBrowserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_web_browser is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWEBVIEW: {
                    if ("layout/fragment_web_view_0".equals(tag)) {
                        return new FragmentWebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
                }
                // This layout's binding class also appears as a dependency in other views; each
                // call here still creates a fresh LoadingViewBindingImpl rather than reusing one.
                case  LAYOUT_LOADINGVIEW: {
                    if ("layout/loading_view_0".equals(tag)) {
                        return new LoadingViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for loading_view is invalid. Received: " + tag);
                }
                case  LAYOUT_SEARCHBARVIEW: {
                    if ("layout/search_bar_view_0".equals(tag)) {
                        return new SearchBarViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_bar_view is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLBARWITHBACKNAVIGATION: {
                    if ("layout/toolbar_with_back_navigation_0".equals(tag)) {
                        return new ToolbarWithBackNavigationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_with_back_navigation is invalid. Received: " + tag);
                }
                case  LAYOUT_VOCABGAMEANSWERINPUTVIEW: {
                    if ("layout/vocab_game_answer_input_view_0".equals(tag)) {
                        return new VocabGameAnswerInputViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for vocab_game_answer_input_view is invalid. Received: " + tag);
                }
                case  LAYOUT_VOCABGAMECONGRATULATIONVIEW: {
                    if ("layout/vocab_game_congratulation_view_0".equals(tag)) {
                        return new VocabGameCongratulationViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for vocab_game_congratulation_view is invalid. Received: " + tag);
                }
                case  LAYOUT_VOCABGAMESTATISTICHEADERITEM: {
                    if ("layout/vocab_game_statistic_header_item_0".equals(tag)) {
                        return new VocabGameStatisticHeaderItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for vocab_game_statistic_header_item is invalid. Received: " + tag);
                }
                case  LAYOUT_VOCABGAMESTATISTICVIEW: {
                    if ("layout/vocab_game_statistic_view_0".equals(tag)) {
                        return new VocabGameStatisticViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for vocab_game_statistic_view is invalid. Received: " + tag);
                }
                case  LAYOUT_VOCABLISTENINGGAMEOFFLINE: {
                    if ("layout/vocab_listening_game_offline_0".equals(tag)) {
                        return new VocabListeningGameOfflineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for vocab_listening_game_offline is invalid. Received: " + tag);
                }
                // Names that already end in digits still get the suffix appended, so
                // vocab_speaking_game_01 expects "layout/vocab_speaking_game_01_0", not
                // "layout/vocab_speaking_game_01".
                case  LAYOUT_VOCABSPEAKINGGAME01: {
                    if ("layout/vocab_speaking_game_01_0".equals(tag)) {
                        return new VocabSpeakingGame01BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for vocab_speaking_game_01 is invalid. Received: " + tag);
                }
                case  LAYOUT_VOCABSTOREGAMELOADINGVIEW: {
                    if ("layout/vocab_store_game_loading_view_0".equals(tag)) {
                        return new VocabStoreGameLoadingViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for vocab_store_game_loading_view is invalid. Received: " + tag);
                }
                case  LAYOUT_VOCABSTOREGAMENAVBARVIEW: {
                    if ("layout/vocab_store_game_navbar_view_0".equals(tag)) {
                        return new VocabStoreGameNavbarViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for vocab_store_game_navbar_view is invalid. Received: " + tag);
                }
                case  LAYOUT_VOCABSTOREGAMESETTINGSVIEW: {
                    if ("layout/vocab_store_game_settings_view_0".equals(tag)) {
                        return new VocabStoreGameSettingsViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for vocab_store_game_settings_view is invalid. Received: " + tag);
                }
                // Same suffix rule as the speaking game: the tag must be
                // "layout/vocab_writing_game_01_0".
                case  LAYOUT_VOCABWRITINGGAME01: {
                    if ("layout/vocab_writing_game_01_0".equals(tag)) {
                        return new VocabWritingGame01BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for vocab_writing_game_01 is invalid. Received: " + tag);
                }
                case  LAYOUT_WEBBROWSERHOMEITEM: {
                    if ("layout/web_browser_home_item_0".equals(tag)) {
                        return new WebBrowserHomeItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for web_browser_home_item is invalid. Received: " + tag);
                }
                case  LAYOUT_WEBBROWSERHOMEVIEW: {
                    if ("layout/web_browser_home_view_0".equals(tag)) {
                        return new WebBrowserHomeViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for web_browser_home_view is invalid. Received: " + tag);
                }
                // Last of the 33 cases; its tag string must stay identical to the key for the same
                // layout in InnerLayoutIdLookup so the two directions agree.
                case  LAYOUT_WELCOMEVOCABSTOREGAMEVIEW: {
                    if ("layout/welcome_vocab_store_game_view_0".equals(tag)) {
                        return new WelcomeVocabStoreGameViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for welcome_vocab_store_game_view is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the lookup returned 0, that is, the resource id belongs to no layout
        // in this table.
        return null;
    }

    /**
     * Multi-root variant: it takes an array of root views for one layout id, but none of this
     * file's layouts has a case here, so every call that does not throw ends in null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which would otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same lookup and the same 0-means-unknown rule as the single-view overload.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root view's tag is checked; the other views in the array are not
            // read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned for every input that passes the checks above, known layout or not.
        return null;
    }

    /**
     * Reverse lookup from a root-view tag to its layout resource id; both a null tag and an
     * unrecognised tag give 0, the same "not found" value the local table uses.
     */
    @Override
    public int getLayoutId(String tag) {
        // Checked first so a null tag returns 0 without reaching the HashMap lookup.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/loading_view_0" returns R.layout.loading_view, while
        // "layout/loading_view" (no suffix) is not a key and returns 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check is needed because auto-unboxing a missing Integer into the int return
        // type would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps a numeric binding-property id to its name through InnerBrLookup; ids 0 to 7 are known
     * and anything else gives null, since SparseArray.get returns null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Example: localId 6 gives "title", 3 gives "loadingViewState", and 8 or -1 gives null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new list on each call holding one new mapper from the data-binding base adapters
     * library; callers receive their own list and may change it without touching this class.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Initial capacity 1 matches the single element added, so the list does not grow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holding the table in a nested static class means it is built only when this class is first
     * used, which in this file means on the first convertBrIdToString call.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 8 matches the eight ids 0 to 7 put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(8);

        static {
            // Id 0 is paired with "_all", so convertBrIdToString(0) returns that name rather than
            // null.
            sKeys.put(0, "_all");
            // Ids 1 to 7 run in alphabetical order of the property names; a new name inserted into
            // that order would shift the ids of the names after it, so both sides must change
            // together.
            sKeys.put(1, "background");
            sKeys.put(2, "hintText");
            sKeys.put(3, "loadingViewState");
            sKeys.put(4, "noBottomBorderLine");
            sKeys.put(5, "state");
            sKeys.put(6, "title");
            sKeys.put(7, "toolbarTitle");
        }
    }

    /**
     * The inverse of the tag checks in getDataBinder: each key is the exact string a case compares
     * against, and each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP turns back into
     * that case's constant.
     */
    private static class InnerLayoutIdLookup {
        /**
         * HashMap rounds capacity 33 up to a table of 64 with the default load factor 0.75, giving
         * a resize threshold of 48, so all 33 entries fit without rehashing.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

        static {
            // Round trip: getLayoutId("layout/browser_tab_btn_0") gives R.layout.browser_tab_btn,
            // and getDataBinder with that id and a view carrying the same tag builds a
            // BrowserTabBtnBindingImpl.
            sKeys.put("layout/browser_tab_btn_0", R.layout.browser_tab_btn);
            sKeys.put("layout/browser_toolbar_view_0", R.layout.browser_toolbar_view);
            sKeys.put("layout/checkbox_0", R.layout.checkbox);
            sKeys.put("layout/flash_cards_game_meaning_show_first_view_0", R.layout.flash_cards_game_meaning_show_first_view);
            sKeys.put("layout/flash_cards_game_phrase_show_first_view_0", R.layout.flash_cards_game_phrase_show_first_view);
            sKeys.put("layout/fragment_dict_search_0", R.layout.fragment_dict_search);
            sKeys.put("layout/fragment_dict_store_0", R.layout.fragment_dict_store);
            sKeys.put("layout/fragment_flash_cards_game_0", R.layout.fragment_flash_cards_game);
            sKeys.put("layout/fragment_google_images_0", R.layout.fragment_google_images);
            sKeys.put("layout/fragment_list_article_0", R.layout.fragment_list_article);
            sKeys.put("layout/fragment_news_filter_0", R.layout.fragment_news_filter);
            sKeys.put("layout/fragment_news_search_0", R.layout.fragment_news_search);
            sKeys.put("layout/fragment_vocab_listening_game_0", R.layout.fragment_vocab_listening_game);
            sKeys.put("layout/fragment_vocab_speaking_game_0", R.layout.fragment_vocab_speaking_game);
            sKeys.put("layout/fragment_vocab_writing_game_0", R.layout.fragment_vocab_writing_game);
            sKeys.put("layout/fragment_web_browser_0", R.layout.fragment_web_browser);
            sKeys.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
            sKeys.put("layout/loading_view_0", R.layout.loading_view);
            sKeys.put("layout/search_bar_view_0", R.layout.search_bar_view);
            sKeys.put("layout/toolbar_with_back_navigation_0", R.layout.toolbar_with_back_navigation);
            sKeys.put("layout/vocab_game_answer_input_view_0", R.layout.vocab_game_answer_input_view);
            sKeys.put("layout/vocab_game_congratulation_view_0", R.layout.vocab_game_congratulation_view);
            sKeys.put("layout/vocab_game_statistic_header_item_0", R.layout.vocab_game_statistic_header_item);
            sKeys.put("layout/vocab_game_statistic_view_0", R.layout.vocab_game_statistic_view);
            sKeys.put("layout/vocab_listening_game_offline_0", R.layout.vocab_listening_game_offline);
            sKeys.put("layout/vocab_speaking_game_01_0", R.layout.vocab_speaking_game_01);
            sKeys.put("layout/vocab_store_game_loading_view_0", R.layout.vocab_store_game_loading_view);
            sKeys.put("layout/vocab_store_game_navbar_view_0", R.layout.vocab_store_game_navbar_view);
            sKeys.put("layout/vocab_store_game_settings_view_0", R.layout.vocab_store_game_settings_view);
            sKeys.put("layout/vocab_writing_game_01_0", R.layout.vocab_writing_game_01);
            sKeys.put("layout/web_browser_home_item_0", R.layout.web_browser_home_item);
            sKeys.put("layout/web_browser_home_view_0", R.layout.web_browser_home_view);
            // The table holds exactly one key per layout constant; a tag missing here only changes
            // getLayoutId, which returns 0, and leaves getDataBinder unchanged.
            sKeys.put("layout/welcome_vocab_store_game_view_0", R.layout.welcome_vocab_store_game_view);
        }
    }
}
