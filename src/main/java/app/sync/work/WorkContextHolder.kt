package app.sync.work

import android.content.Context

/**
 * Wraps a Context so it can be passed around as one value.
 */
class WorkContextHolder(val context: Context)
