/*
 * Checks the news list's error path when the backend can't be reached. The test waits for the
 * retry and error views, then subscribes to the list feature taken from Koin's "listArticleScope".
 * It then taps retry and records each state's status. The expected sequence starts with the
 * current Error state on subscribing, then Loading and Error again from the retry.
 */
package com.example.daoan.clickandsee;

import android.view.View;

import com.example.daoan.clickandsee.activity.MainActivity;
import com.example.daoan.clickandsee.data.model.LoadingListStatus;
import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature;

import org.junit.Test;
import org.koin.core.context.GlobalContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import kotlin.jvm.JvmClassMappingKt;

import static org.junit.Assert.assertEquals;

/** The news list when the backend can't be reached (run by the pom's "offline" execution). */
public class OfflineTest extends AppTestBase {
  @Test
  public void listShowsTheConnectionErrorAndRetriesOnTap() {
    MainActivity main = launch();
    View screen = main.getWindow().getDecorView();
    waitFor("the error view", () -> find(screen, "retryBtn") != null && find(screen, "connectErrorText") != null);
    // Koin's Java API needs the Kotlin class object; null is passed for both the qualifier and the
    // parameters.
    ListArticleFeature feature = GlobalContext.INSTANCE.get().getScope("listArticleScope")
        .get(JvmClassMappingKt.getKotlinClass(ListArticleFeature.class), null, null);
    List<LoadingListStatus> statuses = new ArrayList<>();
    Observable.wrap(feature).subscribe(state -> statuses.add(((ListArticleFeature.State) state).getStatus()));
    tap(main, "retryBtn");
    // Waiting for three statuses together with the retry button makes sure the retry has finished
    // and the error view is back.
    waitFor("the error view again", () -> statuses.size() == 3 && find(screen, "retryBtn") != null);
    assertEquals(Arrays.asList(LoadingListStatus.Error, LoadingListStatus.Loading, LoadingListStatus.Error), statuses);
  }
}
