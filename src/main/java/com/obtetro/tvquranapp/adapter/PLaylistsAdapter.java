/*
 * Lists PlayListEntity rows by name and routes taps to an OnPlaylistClickListener. A tap on the
 * row opens the playlist, while the row's menu icon opens a popup whose three entries play it,
 * queue it or remove it. The Context passed to the constructor anchors each popup. The list and
 * listener are held as given and read when a click fires, so each callback receives the entity at
 * the bound position.
 */
package com.obtetro.tvquranapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.db.entities.PlayListEntity;
import com.obtetro.tvquranapp.network.listeneres.OnPlaylistClickListener;

import java.util.List;

public class PLaylistsAdapter extends RecyclerView.Adapter<PLaylistsAdapter.CustomViewHolder> {
    private List<PlayListEntity> list;
    OnPlaylistClickListener onPlaylistClickListener;
    private Context context;

    public PLaylistsAdapter(Context context, List<PlayListEntity> list, OnPlaylistClickListener onPlaylistClickListener) {
        this.context = context;
        this.list = list;
        this.onPlaylistClickListener = onPlaylistClickListener;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_playlist, viewGroup, false);
        return new CustomViewHolder(view);
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        MaterialTextView playlistName, itemCount;
        AppCompatImageView menu;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            playlistName = itemView.findViewById(R.id.sorahName);
            itemCount = itemView.findViewById(R.id.rectirsName);
            menu = itemView.findViewById(R.id.menu);

            // Every row shows the same playlist icon, so it is set once per holder here rather
            // than on each bind.
            AppCompatImageView playlist_img = itemView.findViewById(R.id.playlist_img);
            playlist_img.setImageResource(R.drawable.ic_playlist_play);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder customViewHolder, final int i) {
        customViewHolder.playlistName.setText(list.get(i).getPlaylist_name());
        // Tapping anywhere on the row opens the playlist itself.
        customViewHolder.itemView.setOnClickListener(v -> {
            onPlaylistClickListener.onPlaylistClick(list.get(i));
        });

        // A new PopupMenu is built on each tap of the menu icon, anchored to that icon.
        customViewHolder.menu.setOnClickListener(v -> {
            PopupMenu pop = new PopupMenu(context, v);
            pop.inflate(R.menu.menu_playlist_item_popup);
            // Maps the chosen item id to one listener method; every selection, including an id
            // with no case, returns true so the menu treats the click as handled.
            pop.setOnMenuItemClickListener(item -> {
                int id = item.getItemId();
                switch (id) {
                    case R.id.action_play_all:
                        onPlaylistClickListener.onPlayAllPlaylistClicked(list.get(i));
                        break;
                    case R.id.action_add_to_playing_queue:
                        onPlaylistClickListener.onAddPlaylistToPlayingQueueClicked(list.get(i));
                        break;
                    case R.id.action_remove_playlist:
                        onPlaylistClickListener.onRemoveAllPlaylistClicked(list.get(i));
                        break;
                }
                return true;
            });
            pop.show();
        });

    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        int result = 0;
        if (list != null) {
            result = list.size();
        }
        return result;
    }

}
