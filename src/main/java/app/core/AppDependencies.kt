package app.core

import android.content.Context
import androidx.lifecycle.Lifecycle

/**
 * Holds the context and application lifecycle handed to collaborators.
 */
class AppDependencies(val context: Context, val applicationLifecycle: Lifecycle)
