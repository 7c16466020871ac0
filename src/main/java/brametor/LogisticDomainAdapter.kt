/*
 * Shows domain names as clickable rows and reports taps through onDomainSelected. submitList diffs
 * with DomainDiffCallback on the wrapped background executor. That executor is exposed as
 * countingExecutor so that other work can be queued behind the diff, as DomainsObserver does to
 * scroll to the top. By default each adapter gets its own single-thread executor.
 */
package brametor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dto.NamedRef
import app.network.CountingExecutor
import global.maplink.and_pru.R
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class LogisticDomainAdapter private constructor(val onDomainSelected: (NamedRef) -> Unit,
                                                val countingExecutor: CountingExecutor)
    : ListAdapter<NamedRef, RecyclerView.ViewHolder>(AsyncDifferConfig.Builder<NamedRef>(DomainDiffCallback())
        .setBackgroundThreadExecutor(countingExecutor)
        .build()) {

    // Diffing runs on the given executor, wrapped so that idling resources can track it
    constructor(onDomainSelected: (NamedRef) -> Unit,
                backgroundExecutor: Executor = Executors.newSingleThreadExecutor())
        : this(onDomainSelected, CountingExecutor(backgroundExecutor))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The row is inflated without being attached; the RecyclerView attaches it itself.
        val view = inflater.inflate(R.layout.list_logistic_domain_item, parent, false)
        return DomainViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates DomainViewHolder, so this cast holds.
        val domainHolder = holder as DomainViewHolder
        val domain = getItem(position)
        domainHolder.textView.text = domain.name
        // A new listener is set on each bind, so a recycled row points at its current domain.
        domainHolder.textView.setOnClickListener(DomainClickListener(this, domain))
    }

    class DomainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The text view is looked up once per holder, not on every bind.
         */
        val textView: TextView = itemView.findViewById(R.id.logistic_domain_text_view)
    }

}
