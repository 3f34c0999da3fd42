/*
 * Exercises VocabularyRepository directly for a signed-in user: creating entries, filtering,
 * ordering, updating and deleting them, and then the selection a reading or speaking game makes by
 * due time and fluency. Lists are read as the first emission of liveQuery, taken with
 * blockingFirst.
 */
package com.example.daoan.clickandsee;

import com.example.daoan.clickandsee.data.dto.VocabStoreFilterRequest;
import com.example.daoan.clickandsee.data.model.SpacedRepetition;
import com.example.daoan.clickandsee.data.model.Vocabulary;
import com.example.daoan.clickandsee.data.repository.VocabularyRepository;
import com.example.daoan.clickandsee.stores.vocabulary.common.VocabGameDataExecutor;
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters.VocabStoreGameType;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.koin.java.KoinJavaComponent.get;

/** The signed-in user's store through VocabularyRepositoryImpl on the Couchbase Lite replacement. */
public class VocabularyRepositoryTest extends AppTestBase {
  /**
   * Returns the phrases of liveQuery's first result, capped at 10, in the order the repository
   * gives.
   */
  private static List<String> phrases(VocabularyRepository repo, VocabStoreFilterRequest filter) {
    return repo.liveQuery(filter, 10).blockingFirst().stream().map(Vocabulary::getPhrase).collect(Collectors.toList());
  }

  @Test
  public void createUpdateFilterOrderAndDelete() {
    signIn("dora");
    VocabularyRepository repo = get(VocabularyRepository.class);
    long now = System.currentTimeMillis();
    Vocabulary oldest = repo.createVocab(vocab("harbor", "Boats in the harbor.", now - 3000), null);
    repo.createVocab(vocab("harvest", "A good harvest.", now - 2000), null);
    repo.createVocab(vocab("remote", "A remote village.", now - 1000), null);
    // With true in the sixth argument the list comes back newest first: remote, harvest, harbor.
    // The "HAR" query below passes false and gets oldest first.
    VocabStoreFilterRequest all = new VocabStoreFilterRequest("", "", "", null, null, true, "");
    assertEquals(List.of("remote", "harvest", "harbor"), phrases(repo, all));
    assertEquals(List.of("harbor", "harvest"), phrases(repo, new VocabStoreFilterRequest("HAR", "", "", null, null, false, "")));
    // Lower-case "boats" finds "Boats in the harbor.", so the third argument matches the example
    // text regardless of case.
    assertEquals(List.of("harbor"), phrases(repo, new VocabStoreFilterRequest("", "", "boats", null, null, true, "")));

    // Index 2 in the newest-first list is "harbor", the oldest entry.
    Vocabulary loaded = repo.liveQuery(all, 10).blockingFirst().get(2);
    repo.updateVocabData(loaded.copy(loaded.getId(), "harbour", loaded.getPhraseType(), loaded.getMeaning(), loaded.getExample(),
        loaded.getTopic(), loaded.getCreatedAt(), loaded.getUpdatedAt(), null, null, false, 0f, 0f, null, null, null,
        loaded.getFluencyId(), loaded.getReadFluency(), loaded.getReadDueTime(), loaded.getListenFluency(),
        loaded.getListenDueTime(), loaded.getWriteFluency(), loaded.getWriteDueTime(), loaded.getSpeakFluency(),
        loaded.getSpeakDueTime(), true, loaded.getRecognizedSpeed(), null, null, null), null);
    assertEquals(List.of("remote", "harvest", "harbour"), phrases(repo, all));
    // Index 1 is "harvest", so "remote" and "harbour" remain.
    repo.deleteVocab(repo.liveQuery(all, 10).blockingFirst().get(1));
    assertEquals(List.of("remote", "harbour"), phrases(repo, all));
    // The object returned by createVocab keeps its old phrase after the update, which the
    // repository applied to its own stored copy.
    assertEquals("harbor", oldest.getPhrase());
  }

  @Test
  public void aGameLoadsOnlyDueWordsThatAreNotYetFluent() {
    signIn("erik");
    VocabularyRepository repo = get(VocabularyRepository.class);
    long now = System.currentTimeMillis();
    repo.createVocab(vocab("due", "Due now.", now - 60000), null);
    // "later" gets a time one hour ahead, so no game should load it yet.
    repo.createVocab(vocab("later", "Due later.", now + 3600000), null);
    Vocabulary fluent = vocab("known", "Known well.", now - 60000);
    repo.createVocab(fluent, null);
    Vocabulary known = repo.liveQuery(new VocabStoreFilterRequest("known", "", "", null, null, true, ""), 1).blockingFirst().get(0);
    // Only the reading fluency is raised to SpacedRepetition.fluency. Every other fluency and due
    // time is copied unchanged.
    repo.updateVocabFluency(known.copy(known.getId(), known.getPhrase(), known.getPhraseType(), known.getMeaning(),
        known.getExample(), known.getTopic(), known.getCreatedAt(), known.getUpdatedAt(), null, null, false, 0f, 0f,
        null, null, null, known.getFluencyId(), SpacedRepetition.fluency, known.getReadDueTime(),
        known.getListenFluency(), known.getListenDueTime(), known.getWriteFluency(), known.getWriteDueTime(),
        known.getSpeakFluency(), known.getSpeakDueTime(), true, known.getRecognizedSpeed(), null, null, null));
    // Reading loads only "due": "later" is not yet due, and "known" is fluent for reading.
    List<Vocabulary> game = new VocabGameDataExecutor(VocabStoreGameType.reading).loadNewGame(10).getSecond();
    assertEquals(List.of("due"), game.stream().map(Vocabulary::getPhrase).collect(Collectors.toList()));
    // Each game keeps its own due time: storing the reading result leaves "known" due for speaking.
    game = new VocabGameDataExecutor(VocabStoreGameType.speaking).loadNewGame(10).getSecond();
    // The phrases are sorted before comparing, so the assertion does not depend on the order the
    // game loads them in.
    assertEquals(List.of("due", "known"), game.stream().map(Vocabulary::getPhrase).sorted().collect(Collectors.toList()));
  }
}
