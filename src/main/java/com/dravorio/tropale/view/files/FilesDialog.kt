/*
 * Shows the files of AdSettings.currentMod in a two-column grid and lets the user mark at most one
 * of them. The choice lives in AdSettings.currentFile and fileChosen, which are cleared on every
 * opening. The grid mirrors the choice through each item's background color. The confirm button
 * hands the dialog to SubPlanClickListener.
 */
package com.dravorio.tropale.view.files

import ads.AdSettings
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.core.content.ContextCompat
import databinding.DialogFilesBinding
import files.FilesAdapter
import files.OnFileClickListener
import listener.SubPlanClickListener
import pink.mods.portals.R

class FilesDialog : DialogFragment(R.layout.dialog_files) {
    private lateinit var binding: DialogFilesBinding

    companion object {
        private const val defaultPosition = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout is already inflated from the constructor's layout id, so it is only bound
        // here.
        binding = DialogFilesBinding.bind(view)

        // Opening the dialog always starts with no file chosen.
        AdSettings.apply {
            currentFile = null
            fileChosen = false
        }

        val context = requireContext()
        binding.recyclerViewFiles.layoutManager = GridLayoutManager(context, 2)
        // currentMod must be set before this dialog opens; a null value throws here.
        val files = AdSettings.currentMod!!.files
        binding.recyclerViewFiles.adapter = FilesAdapter(files, object : OnFileClickListener {
            override fun onItemClick(position: Int, holder: FilesAdapter.FileViewHolder) {
                // The position indexes currentMod's files, the same list handed to the adapter.
                val item = AdSettings.currentMod!!.files.get(position)
                // Tapping the already chosen file deselects it.
                if (AdSettings.currentFile?.id == item.id) {
                    holder.binding.textViewFileName.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.file_unchoose_color)
                    )
                    AdSettings.apply {
                        currentFile = null
                        fileChosen = false
                    }
                } else {
                    val layoutManager = binding.recyclerViewFiles.layoutManager
                    if (null != layoutManager) {
                        // Only the child views the layout manager currently holds are repainted to
                        // the unchosen color.
                        for (i in 0 until layoutManager.childCount) {
                            val view = layoutManager.getChildAt(i)
                            // This inner holder shadows the tapped one. The cast expects every
                            // grid child to be a FileViewHolder.
                            val holder =
                                binding.recyclerViewFiles.findContainingViewHolder(view!!) as FilesAdapter.FileViewHolder
                            holder.binding.textViewFileName.setBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(), R.color.file_unchoose_color)
                            )
                        }
                    }
                    // This must follow the loop: the loop also cleared the tapped item, and this
                    // step gives it back the chosen color.
                    holder.binding.textViewFileName.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.file_choose_color)
                    )
                    // Selection lives in AdSettings rather than the adapter.
                    AdSettings.apply {
                        currentFile = item
                        fileChosen = true
                    }
                }
            }
        })

        // Confirming passes this dialog to SubPlanClickListener, whatever AdSettings.fileChosen
        // holds at that moment.
        binding.buttonConfirm.setOnClickListener(SubPlanClickListener(this))
    }
}
