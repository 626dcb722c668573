/*
 * Receives a tap on a file row, with the row's current adapter position and holder.
 */
package files

interface OnFileClickListener {
    fun onItemClick(position: Int, holder: FilesAdapter.FileViewHolder)
}
