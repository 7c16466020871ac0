package app.logging2;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class Timber {
	public static abstract class Tree {
		public final ThreadLocal<String> explicitTag = new ThreadLocal<>();

		public final void log(int priority, Throwable t, String message, Object... args) {
			// The tag applies to one call on this thread. It is cleared before the loggability
			// check so a rejected message still consumes it.
			String tag = explicitTag.get();
			if (tag != null) {
				explicitTag.remove();
			}

			if (!isLoggable(tag, priority)) {
				return;
			}

			// Consume tag even when message is not loggable so that next message is correctly tagged.

			if (message != null && message.length() == 0) {
				// An empty message counts as null, so only the throwable's trace is logged, or
				// nothing at all.
				message = null;
			}
			if (message == null) {
				if (t == null) {
					return; // Swallow message if it's null and there's no throwable.
				}
				message = getStackTraceString(t);
			} else {
				// Formats only when args are given, so a message holding a literal '%' with no
				// args is logged unchanged.
				if (args != null && args.length > 0) {
					message = String.format(message, args);
				}
				if (t != null) {
					// The trace follows the formatted text, and t is still passed to logLine as
					// well.
					message += "\n" + getStackTraceString(t);
				}
			}

			logLine(priority, tag, message, t);
		}

		/** Log an info message with optional format args. */
		public void info(String message, Object... args) {
			log(Log.INFO, null, message, args);
		}

		/** Log an info exception. */
		public void info(Throwable t) {
			log(Log.INFO, t, null);
		}

		/** Log a debug message with optional format args. */
		public void debug(String message, Object... args) {
			log(Log.DEBUG, null, message, args);
		}

		/** Log a debug exception. */
		public void debug(Throwable t) {
			log(Log.DEBUG, t, null);
		}

		/** Log an error message with optional format args. */
		public void error(String message, Object... args) {
			log(Log.ERROR, null, message, args);
		}

		/** Log an error exception and a message with optional format args. */
		public void error(Throwable t, String message, Object... args) {
			log(Log.ERROR, t, message, args);
		}

		/** Log an error exception. */
		public void error(Throwable t) {
			log(Log.ERROR, t, null);
		}

		public boolean isLoggable(String tag, int priority) {
			return true;
		}

		public abstract void logLine(int priority, String tag, String message, Throwable t);

		public final String getStackTraceString(Throwable t) {
			StringWriter sw = new StringWriter(256);
			PrintWriter pw = new PrintWriter(sw, false);
			t.printStackTrace(pw);
			pw.flush();
			return sw.toString();
		}
	}

	  public static final Tree[] EMPTY_TREES = new Tree[0];
	  public static final List<Tree> treeList = new ArrayList<>();
	  /**
	   * Copy-on-write snapshot: readers iterate without locking, and writers replace the whole
	   * array under the treeList lock.
	   */
	  public static volatile Tree[] trees = EMPTY_TREES;

	  /** Add a new logging {@linkplain Tree tree}. */
	  public static void plant(Tree tree) {
	    if (tree == null) {
	      throw new NullPointerException("tree == null");
	    }
	    // The root forwards to every planted tree, so planting it would make it call itself
	    // without end.
	    if (tree == ROOT_TREE) {
	      throw new IllegalArgumentException("Cannot plant Timber into itself.");
	    }

	    synchronized (treeList) {
	    	treeList.add(tree);
	    	// A fresh array is published, so loops already running keep the old snapshot.
	    	trees = treeList.toArray(new Tree[treeList.size()]);
	    }
	  }

	  public static final Tree ROOT_TREE = new ForwardingTree();

	  /** Log a debug message with optional format args to every planted tree. */
	  public static void d(String message, Object... args) {
	    ROOT_TREE.debug(message, args);
	  }

	  /** Log a debug exception to every planted tree. */
	  public static void d(Throwable t) {
	    ROOT_TREE.debug(t);
	  }

	  /** Log an info exception to every planted tree. */
	  public static void i(Throwable t) {
	    ROOT_TREE.info(t);
	  }

	  /** Log an error message with optional format args to every planted tree. */
	  public static void e(String message, Object... args) {
	    ROOT_TREE.error(message, args);
	  }

	  /** Log an error exception and a message with optional format args to every planted tree. */
	  public static void e(Throwable t, String message, Object... args) {
	    ROOT_TREE.error(t, message, args);
	  }

	  /** Log an error exception to every planted tree. */
	  public static void e(Throwable t) {
	    ROOT_TREE.error(t);
	  }
}
