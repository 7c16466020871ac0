/*
 * Fans each log call out to every tree planted in Timber, acting as the root tree behind Timber's
 * static helpers. Each method reads the volatile Timber.trees array once, so a tree planted
 * mid-loop only receives later calls. Formatting and tag handling happen inside each planted tree.
 */
package app.logging2;

import app.logging2.Timber.Tree;

/** A {@link Tree} that forwards calls to {@link Timber}. */
public final class ForwardingTree extends Tree {
  @Override public void debug(String message, Object... args) {
    for (Tree tree : Timber.trees) {
      tree.debug(message, args);
    }
  }

  @Override public void debug(Throwable t) {
    for (Tree tree : Timber.trees) {
      tree.debug(t);
    }
  }

  @Override public void error(String message, Object... args) {
    for (Tree tree : Timber.trees) {
      tree.error(message, args);
    }
  }

  @Override public void error(Throwable t, String message, Object... args) {
    for (Tree tree : Timber.trees) {
      tree.error(t, message, args);
    }
  }

  @Override public void error(Throwable t) {
    for (Tree tree : Timber.trees) {
      tree.error(t);
    }
  }

  @Override public void info(String message, Object... args) {
    for (Tree tree : Timber.trees) {
      tree.info(message, args);
    }
  }

  @Override public void info(Throwable t) {
    for (Tree tree : Timber.trees) {
      tree.info(t);
    }
  }

  /**
   * Every level method above forwards instead of calling log, so this is reached only if log is
   * called on this tree directly.
   */
  @Override public void logLine(int priority, String tag, String message, Throwable t) {
    throw new AssertionError("Missing override for log method.");
  }
}
