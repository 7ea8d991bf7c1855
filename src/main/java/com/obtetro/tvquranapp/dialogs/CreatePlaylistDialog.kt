package com.obtetro.tvquranapp.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.obtetro.tvquranapp.R
import com.obtetro.tvquranapp.db.EntriesViewModel
import com.obtetro.tvquranapp.db.entities.QuranEntity
import com.obtetro.tvquranapp.extention.colorButtons
import com.obtetro.tvquranapp.extention.materialDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Asks the name of a new playlist, then creates it holding the given tracks. An empty name is
 * refused: the dialog stays open and says so.
 */
class CreatePlaylistDialog : DialogFragment() {
    private val playlistViewModel: EntriesViewModel by sharedViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        materialDialog(R.string.action_new_playlist)
            .setView(R.layout.dialog_playlist_name)
            .setPositiveButton(R.string.create_playlist, null)
            .setNegativeButton(R.string.dialog_cancel, null)
            .create()
            .colorButtons()

    /** The dialog is showing now: its create button checks the name before it closes the dialog. */
    override fun onStart() {
        super.onStart()
        val dialog = dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            val songs = requireArguments().get("extra_songs") as List<QuranEntity>
            val name = dialog.findViewById<EditText>(R.id.playlistName)!!
            val playlistName = name.text.toString().trim()
            if (playlistName.isEmpty()) {
                name.error = getString(R.string.playlist_name_empty)
            } else {
                playlistViewModel.createNewPlaylist(playlistName)
                playlistViewModel.insertListIntoPlaylists(songs, playlistName)
                dialog.dismiss()
            }
        }
    }

    companion object {
        fun create(songs: List<QuranEntity>): CreatePlaylistDialog {
            val dialog = CreatePlaylistDialog()
            dialog.arguments = bundleOf("extra_songs" to ArrayList(songs))
            return dialog
        }
    }
}
