/*
 * Shows a list dialog that adds one or more tracks to a playlist. create puts the tracks and the
 * existing playlists in the fragment's arguments. onCreateDialog reads them back and builds the
 * choice list with a new-playlist entry first. A tap either opens CreatePlaylistDialog or hands
 * the tracks and the chosen playlist name to the shared view model.
 */
package com.obtetro.tvquranapp.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.obtetro.tvquranapp.R
import com.obtetro.tvquranapp.db.EntriesViewModel
import com.obtetro.tvquranapp.db.entities.PlayListEntity
import com.obtetro.tvquranapp.db.entities.QuranEntity
import com.obtetro.tvquranapp.extention.colorButtons
import com.obtetro.tvquranapp.extention.materialDialog

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddToPlaylistDialog : DialogFragment() {

    internal val playlistViewModel: EntriesViewModel by sharedViewModel()

    /**
     * The layout item_simple_text must hold a TextView with the id androidx.media.R.id.title,
     * because the adapter writes each string into that view.
     */
    private fun playlistAdapter(playlists: List<String>) =
        ArrayAdapter<String>(
            requireContext(),
            R.layout.item_simple_text,
            androidx.media.R.id.title
        ).apply { addAll(playlists) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both arguments are required: a missing key, or a value of another type, throws
        // IllegalArgumentException named after the key, so the dialog has to be built through
        // create.
        val playlists =
            arguments?.get("extra_playlists") as? List<PlayListEntity> ?: throw IllegalArgumentException(
                "extra_playlists")
        val songs =
            arguments?.get("extra_songs") as? List<QuranEntity> ?: throw IllegalArgumentException(
                "extra_songs")

        // Row 0 is the new-playlist action, so every playlist sits one row below its index;
        // tapping row 2 adds the tracks to playlists[1].
        val choiceList = ArrayList<String>()
        choiceList.add(requireContext().resources.getString(R.string.action_new_playlist))
        for (p in playlists) {
            choiceList.add(p.playlist_name)
        }


        val dialog =
            materialDialog(R.string.add_playlist_title)
                .setAdapter(playlistAdapter(choiceList)
                ) { dialog, which ->
                    if (which == 0) {
                        showCreateDialog(songs)
                    } else {
                        // Stored in the background by the repository, whether or not the dialog is still there.
                        playlistViewModel.insertListIntoPlaylists(songs, playlists[which - 1].getPlaylist_name())
                    }
                    // This runs after either branch. The create dialog is shown on the activity's
                    // fragment manager, so it stays open after this dialog is dismissed.
                    dialog.dismiss()
                }
                .create()
        return dialog.colorButtons()
    }

    private fun showCreateDialog(songs: List<QuranEntity>) =
        CreatePlaylistDialog.create(songs).show(requireActivity().supportFragmentManager, "Dialog")

    companion object {
        fun create(
            playlistEntities: List<PlayListEntity>,
            song: QuranEntity
        ): AddToPlaylistDialog = create(playlistEntities, arrayListOf(song))

        fun create(
            playlistEntities: List<PlayListEntity>,
            songs: List<QuranEntity>
        ): AddToPlaylistDialog {
            val dialog = AddToPlaylistDialog()
            dialog.arguments =
                bundleOf(
                    "extra_songs" to songs,
                    "extra_playlists" to playlistEntities
                )
            return dialog
        }
    }
}
