/*
 * Diff rules for the domain list: rows match by id, and a matched row counts as changed only when
 * its name differs.
 */
package brametor

import androidx.recyclerview.widget.DiffUtil
import app.dto.NamedRef

class DomainDiffCallback : DiffUtil.ItemCallback<NamedRef>() {

    override fun areContentsTheSame(oldItem: NamedRef, newItem: NamedRef): Boolean = oldItem.name == newItem.name

    override fun areItemsTheSame(oldItem: NamedRef, newItem: NamedRef): Boolean = oldItem.id == newItem.id
}
