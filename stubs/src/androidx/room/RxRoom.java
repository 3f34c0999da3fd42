// Stand-in for room-rxjava2's RxRoom.createSingle: the served room-rxjava2 versions either lack it (2.0.0)
// or carry Kotlin 2 metadata that the project's Kotlin 1.7 compiler cannot read (2.8.x).
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class RxRoom {
  private RxRoom() {}

  public static <T> Single<T> createSingle(final Callable<T> callable) {
    return Single.fromCallable(callable);
  }
}
