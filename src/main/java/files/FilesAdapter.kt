/*
 * Lists FileItems in a RecyclerView, one item_file row per item showing its name. A tap calls the
 * OnFileClickListener with the row's position and holder.
 */
package files

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemFileBinding
import model.FileItem

class FilesAdapter(private val files: List<FileItem>, private val listener: OnFileClickListener) :
    RecyclerView.Adapter<FilesAdapter.FileViewHolder>() {

    class FileViewHolder(val binding: ItemFileBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FileViewHolder(ItemFileBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.binding.textViewFileName.text = files[position].name
        /**
         * adapterPosition is read at click time, not at bind time, so it follows later moves of
         * the row.
         */
        holder.itemView.setOnClickListener { listener.onItemClick(holder.adapterPosition, holder) }
    }

    override fun getItemCount() = files.size
}
