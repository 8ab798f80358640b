/*
 * Polls a condition while driving Robolectric's main looper, so work that network threads post
 * gets run between checks. until sleeps 20 ms per round and throws an AssertionError after ten
 * seconds. settle reuses until with a condition that turns true only after half a second, so it
 * always just drains the looper for that long.
 */
package testing;


import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the app shows what a test waits for (network calls run on their own threads). */
public final class Waits {
  private Waits() {
  }

  public static void until(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("The app did not get there in time");
      ShadowLooper.idleMainLooper();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    // A last idle runs whatever the step that made the condition true posted.
    ShadowLooper.shadowMainLooper().idle();
  }


  /**
   * Lets the app finish what its background threads still hand to the main thread (a database
   * change, a last reply), so it lands in this test and not at the start of the next.
   */
  public static void settle() {
    long end = System.currentTimeMillis() + 500;
    until(() -> System.currentTimeMillis() > end);
  }
}
