/*
 * Drives MainActivity under Robolectric through sign-in, sign-out, the sign-out that follows a
 * rejected request, and the vocabulary store: listing, deleting, adding, editing, attaching a
 * picture and filtering. The private helpers read state back from the screen. field walks the view
 * tree for a form row by its title text. store flattens the store adapter's items into "phrase:
 * example" lines. thumbnailWidth and storedImageWidth tell pictures apart by pixel width, on
 * screen and in the repository. Alongside the UI, the tests read and seed shared state through the
 * Koin-provided SharedPrefService and VocabularyRepository.
 */
package com.example.daoan.clickandsee;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.daoan.clickandsee.activity.MainActivity;
import com.example.daoan.clickandsee.data.dto.DictResultInput;
import com.example.daoan.clickandsee.data.dto.Domain;
import com.example.daoan.clickandsee.data.dto.RecyclerViewItem;
import com.example.daoan.clickandsee.data.model.SpacedRepetition;
import com.example.daoan.clickandsee.data.model.VocabRecognizedSpeed;
import com.example.daoan.clickandsee.data.model.Vocabulary;
import com.example.daoan.clickandsee.data.repository.AccountRepository;
import com.example.daoan.clickandsee.data.repository.VocabularyRepository;
import com.example.daoan.clickandsee.services.RetrofitClientService;
import com.example.daoan.clickandsee.services.SharedPrefService;
import com.example.daoan.clickandsee.ui.google_images.GoogleImagesFragment;
import com.example.daoan.clickandsee.ui.vocabulary.add_edit_vocab.AddEditVocabFragment;
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters.VocabularyStoreAdapter;
import com.example.daoan.clickandsee.utils.webview.BridgeWebView;

import java.io.File;
import java.util.Date;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vocabulary jobs: sign in/out, the vocabulary store, its filter, adding and editing an entry, and its picture. */
public class VocabularyJobsTest extends AppTestBase {
  /**
   * Dialogs get their own windows, so this tree does not hold dialog content; dialog views are
   * reached through dialogView instead.
   */
  private static View root(MainActivity main) {
    return main.getWindow().getDecorView();
  }

  /** The edit box of the form row titled so (KFormMaster rows: title, then the value view). */
  private static EditText field(View root, String title) {
    // The search is depth-first. At the root, findViewById returns the first title anywhere below,
    // whose parent is not the root, so the search descends until it reaches the ViewGroup that
    // directly holds the matching title. For a row holding a TextView "Ví dụ" and its EditText,
    // that row's edit box is returned. When no row matches, the result is null.
    if (root instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) root;
      View t = g.findViewById(android.R.id.title);
      // The parent check keeps a title found deeper down from being paired with an edit box of an
      // outer group.
      if (t instanceof TextView && t.getParent() == g && title.contentEquals(((TextView) t).getText()))
        return g.findViewById(android.R.id.edit);
      for (int i = 0; i < g.getChildCount(); i++) {
        EditText found = field(g.getChildAt(i), title);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The store list's rows (phrase: example), in order; rows below the screen are not laid out. */
  private static String store(MainActivity main) {
    StringBuilder out = new StringBuilder();
    View list = find(root(main), "recycler_view");
    // Returns an empty string when the list is absent or shows another adapter, for example
    // another screen's recycler_view. Callers' contains checks then come out false instead of
    // throwing.
    if (list == null || !(((RecyclerView) list).getAdapter() instanceof VocabularyStoreAdapter)) return "";
    // Reads the adapter's items rather than the laid-out rows, in adapter order, which the
    // newest-first assertion relies on. Items that are not RecyclerViewItem.Item are skipped.
    for (RecyclerViewItem<?> row : ((VocabularyStoreAdapter) ((RecyclerView) list).getAdapter()).getVocabularies())
      if (row instanceof RecyclerViewItem.Item) {
        Vocabulary v = (Vocabulary) ((RecyclerViewItem.Item<?>) row).getItem();
        out.append(v.getPhrase()).append(": ").append(v.getExample()).append('\n');
      }
    return out.toString();
  }

  /**
   * Shows the add form prefilled with the phrase, types the example, saves, and treats the dialog
   * being dismissed as the save having gone through. A failed validation leaves the dialog open,
   * as the add/edit test checks.
   */
  private void addVocab(MainActivity main, String phrase, String example) {
    AddEditVocabFragment.newInstance(new DictResultInput(true, phrase, null, null, false))
        .show(main.getSupportFragmentManager(), "AddEditVocabFragment");
    View form = dialogView(main, "AddEditVocabFragment");
    // The example is typed only once the prefilled phrase shows, so the form is already loaded
    // when the field is filled.
    waitFor("prefilled form", () -> phrase.contentEquals(field(form, "Từ vựng").getText()));
    field(form, "Ví dụ").setText(example);
    tapIn(form, "addBtn");
    waitFor("saved", () -> dialog(main.getSupportFragmentManager(), "AddEditVocabFragment") == null);
  }

  /** Taps the drawer's store button until the store shows (the button drops taps within 400 ms). */
  private static void openStore(MainActivity main) {
    // The condition taps at most once per check that finds no store. A tap that the button drops
    // is therefore retried on the next check. games_recycler_view is the marker that the store
    // screen is showing.
    waitFor("store", () -> {
      if (find(root(main), "games_recycler_view") != null) return true;
      tap(main, "vocabStoreBtn");
      return false;
    });
  }

  @Test
  public void signInShowsTheUserAndProfileSignsOut() {
    MainActivity main = signIn("alice");
    // The stub server builds the name and token from the sign-in name: "alice" gives "Alice" and
    // "tk-alice".
    assertEquals("Alice", ((TextView) find(root(main), "fullName")).getText().toString());
    assertTrue(KoinJavaComponent.<SharedPrefService>get(SharedPrefService.class).get("USER_PROFILE").contains("tk-alice"));
    assertNull(find(root(main), "loginBtn"));

    tap(main, "accountView");
    // Tapping the account view opens a confirmation, and only its positive button signs out.
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();
    waitFor("signed out", () -> find(root(main), "loginBtn") != null);
    assertNull(find(root(main), "accountView"));
    assertNull(KoinJavaComponent.<SharedPrefService>get(SharedPrefService.class).get("USER_PROFILE"));
  }

  @Test
  public void anUnauthorizedReplySignsTheUserOut() {
    MainActivity main = signIn("bob");
    // The request goes through the app's own Retrofit client, so the sign-out below is triggered
    // by the app handling the 401 reply, with no UI action.
    RetrofitClientService retrofit = KoinJavaComponent.get(RetrofitClientService.class);
    try {
      retrofit.getClient().create(AccountRepository.class).getNewSession("expired").blockingGet();
    } catch (RuntimeException expected) {
      // HTTP 401
    }
    // The login button shows at once; the stored profile is cleared after it on the io thread.
    waitFor("signed out", () -> find(root(main), "loginBtn") != null
        && KoinJavaComponent.<SharedPrefService>get(SharedPrefService.class).get("USER_PROFILE") == null);
  }

  @Test
  public void storeAsksToSignInThenListsTheUsersEntriesNewestFirstAndDeletesOne() {
    // Starts signed out, so tapping the store opens LoginFragment instead of the store.
    MainActivity main = launch();
    waitFor("user state", () -> find(root(main), "loginBtn") != null);
    tap(main, "vocabStoreBtn");
    View login = dialogView(main, "LoginFragment");
    ((EditText) find(login, "tokenInput")).setText("erin");
    tapIn(login, "signInBtn");
    waitFor("signed in", () -> find(root(main), "accountView") != null);

    VocabularyRepository repo = KoinJavaComponent.get(VocabularyRepository.class);
    long now = System.currentTimeMillis();
    // The two entries are created directly in the repository, with times 60000 ms apart. "habit"
    // is the newer one and must be listed above "pressure".
    repo.createVocab(vocab("pressure", "Under pressure.", now - 60000), null);
    repo.createVocab(vocab("habit", "A good habit.", now), null);
    openStore(main);
    waitFor("entries listed", () -> store(main).contains("Under pressure.") && store(main).contains("A good habit."));
    assertTrue(store(main).indexOf("A good habit.") < store(main).indexOf("Under pressure."));

    // The first delete button is tapped. Since "habit" is the one expected to go, this is the top
    // row. button1 is the AlertDialog's positive button.
    tapIn(root(main), "deleteBtn");
    ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    waitFor("entry deleted", () -> !store(main).contains("A good habit.") && store(main).contains("Under pressure."));
  }

  @Test
  public void addedEntryShowsInTheStoreAndEditingUpdatesIt() {
    MainActivity main = signIn("carol");
    AddEditVocabFragment.newInstance(new DictResultInput(true, "harvest", null, null, false))
        .show(main.getSupportFragmentManager(), "AddEditVocabFragment");
    View form = dialogView(main, "AddEditVocabFragment");
    waitFor("prefilled form", () -> "harvest".contentEquals(field(form, "Từ vựng").getText()));
    // Saving with no example must fail. The message view sits in the same row as the example's
    // edit box, and the dialog must stay open.
    tapIn(form, "addBtn");
    assertEquals("example required", View.VISIBLE, ((View) field(form, "Ví dụ").getParent()).findViewById(android.R.id.message).getVisibility());
    assertTrue(dialog(main.getSupportFragmentManager(), "AddEditVocabFragment") != null);
    field(form, "Ví dụ").setText("They harvest rice in autumn.");
    tapIn(form, "addBtn");
    waitFor("saved", () -> dialog(main.getSupportFragmentManager(), "AddEditVocabFragment") == null);

    openStore(main);
    waitFor("entry listed", () -> store(main).contains("They harvest rice in autumn."));

    // The row's editBtn opens the same form in edit mode, where the form's own editBtn saves.
    tapIn(root(main), "editBtn");
    View edit = dialogView(main, "AddEditVocabFragment");
    waitFor("edit form", () -> "harvest".contentEquals(field(edit, "Từ vựng").getText()));
    field(edit, "Ví dụ").setText("Farmers harvest wheat.");
    tapIn(edit, "editBtn");
    waitFor("edit shown", () -> store(main).contains("Farmers harvest wheat."));
    // The old example being gone shows that the entry was updated, not added a second time.
    assertFalse(store(main).contains("They harvest rice"));
  }

  /** The width of the picture in the form's image row, or -1 for none. */
  private static int thumbnailWidth(View form) {
    ((RecyclerView) find(form, "recyclerView")).scrollToPosition(AddEditVocabFragment.Tag.AddImage.ordinal());
    // RecyclerView binds only rows that are on screen. The scroll to the AddImage row's position,
    // followed by idle(), lets the thumbnail view exist before it is read.
    idle();
    Drawable d = ((ImageView) find(form, "thumbnail")).getDrawable();
    // -1 covers any drawable that is not a bitmap, such as an empty or placeholder image.
    return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
  }

  /** Taps the image row and chooses the "Thêm ảnh" item at that index. */
  private static void chooseImage(View form, int item) {
    // Called only for its scroll, so that the image row is laid out before it is clicked. The
    // width it returns is ignored.
    thumbnailWidth(form);
    ((View) find(form, "thumbnail").getParent().getParent()).performClick();
    ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    // The list's item click listener runs with the view the adapter builds for that index. The
    // tests use index 1 for the gallery and index 0 for Google Images.
    items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
    idle();
  }

  /** The stored picture's width for the entry of that phrase, or -1 if it has none. */
  private static int storedImageWidth(String phrase) {
    Vocabulary v = stored(phrase);
    // An entry without the attachedImage flag has no blob to decode.
    if (!v.getAttachedImage()) return -1;
    byte[] blob = KoinJavaComponent.<VocabularyRepository>get(VocabularyRepository.class).getImageData(v.getId());
    return BitmapFactory.decodeByteArray(blob, 0, blob.length).getWidth();
  }

  @Test
  public void pictureFromTheGalleryOrGoogleImagesIsStoredWithTheEntryAndKeptOnEdit() {
    MainActivity main = signIn("erin");
    // The property names the picture file for the gallery choice. The finally block clears it so
    // that no later test sees it.
    System.setProperty("clickandsee.imagepicker.file", new File("stubs/server/data/static/avatar/alice.png").getAbsolutePath());
    try {
      AddEditVocabFragment.newInstance(new DictResultInput(true, "kettle", null, null, false))
          .show(main.getSupportFragmentManager(), "AddEditVocabFragment");
      View form = dialogView(main, "AddEditVocabFragment");
      waitFor("prefilled form", () -> "kettle".contentEquals(field(form, "Từ vựng").getText()));
      field(form, "Ví dụ").setText("The kettle is boiling.");
      chooseImage(form, 1);
      // Pictures are identified by width: 48 for this file and 160 for world.png, which is served
      // by the stub server.
      waitFor("gallery picture", () -> thumbnailWidth(form) == 48);
      tapIn(form, "addBtn");
      waitFor("saved", () -> dialog(main.getSupportFragmentManager(), "AddEditVocabFragment") == null);
    } finally {
      System.clearProperty("clickandsee.imagepicker.file");
    }
    openStore(main);
    waitFor("entry listed", () -> store(main).contains("The kettle is boiling."));
    assertEquals("stored picture", 48, storedImageWidth("kettle"));

    tapIn(root(main), "editBtn");
    View edit = dialogView(main, "AddEditVocabFragment");
    waitFor("stored picture shown", () -> thumbnailWidth(edit) == 48);
    // Saving the edit without touching the picture must keep the stored blob, which is checked
    // again right after.
    tapIn(edit, "editBtn");
    waitFor("saved", () -> dialog(main.getSupportFragmentManager(), "AddEditVocabFragment") == null);
    assertEquals("kept on edit", 48, storedImageWidth("kettle"));

    // Google Images: the page's script posts the picked picture's link.
    tapIn(root(main), "editBtn");
    View again = dialogView(main, "AddEditVocabFragment");
    waitFor("edit form", () -> thumbnailWidth(again) == 48);
    chooseImage(again, 0);
    waitFor("Google Images", () -> dialog(main.getSupportFragmentManager(), GoogleImagesFragment.Companion.getTAG()) != null);
    View web = find(dialog(main.getSupportFragmentManager(), GoogleImagesFragment.Companion.getTAG()).getDialog().getWindow().getDecorView(), "web_view");
    ((BridgeWebView) shadowOf((android.webkit.WebView) web).getJavascriptInterface("TuDienTraNhanh"))
        .postMessage("{\"type\":\"GOOGLE_IMAGES\",\"link\":\"" + Domain.Companion.getApi() + "/static/img/world.png\"}");
    waitFor("picture from the link", () -> thumbnailWidth(again) == 160);
    // Picking a picture must also close the Google Images dialog.
    assertNull(dialog(main.getSupportFragmentManager(), GoogleImagesFragment.Companion.getTAG()));
    tapIn(again, "editBtn");
    waitFor("linked picture stored", () -> storedImageWidth("kettle") == 160);
  }

  @Test
  public void filterKeepsMatchingEntriesAndIsSaved() {
    MainActivity main = signIn("dave");
    addVocab(main, "steady", "Keep a steady pace.");
    addVocab(main, "reopen", "The shop will reopen soon.");
    openStore(main);
    waitFor("both listed", () -> store(main).contains("steady") && store(main).contains("reopen"));

    // The first tap opens the filter form, and the second tap applies it.
    tap(main, "filterBtn");
    waitFor("filter form", () -> field(root(main), "Từ vựng") != null);
    // "REOP" in upper case must still match "reopen", so the phrase filter ignores case.
    field(root(main), "Từ vựng").setText("REOP");
    tap(main, "filterBtn");
    waitFor("filtered", () -> !store(main).contains("steady") && store(main).contains("reopen"));
    // The filter persists as JSON under VOCAB_STORE_FILTER, keeping the phrase exactly as typed.
    assertTrue(KoinJavaComponent.<SharedPrefService>get(SharedPrefService.class).get("VOCAB_STORE_FILTER").contains("\"phrase\":\"REOP\""));
  }
}
