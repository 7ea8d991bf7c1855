/*
 * Fills track rows and wires three listeners in onBindViewHolder. Each listener reads the holder's
 * position when it fires and passes the list field as it is at that moment, which setData may have
 * swapped. The limit from the second constructor affects only getItemCount. The playlistType from
 * the third constructor decides which extra item the popup gets. The activity anchors each popup
 * and is handed to QuranMenuHelper.
 */
package com.obtetro.tvquranapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.fragments.playlist.PlaylistDetailedFragment;
import com.obtetro.tvquranapp.helper.menu.QuranMenuHelper;
import com.obtetro.tvquranapp.network.listeneres.OnTrackClickListener;

import java.util.List;

/**
 * Track rows: reciter photo, title, reciter name, a heart and a "more" menu. A row tap plays, the
 * heart toggles the favourite and a menu pick is handed on, each with the row index and the whole
 * list; the screen's listener hears a pick first, then QuranMenuHelper acts on it. With a limit
 * only the first rows are shown; in a playlist screen the menu also offers to remove the track
 * from that playlist or from the downloads.
 */
public class SortedSorahAdapter extends RecyclerView.Adapter<SortedSorahAdapter.CustomViewHolder> {
    private final FragmentActivity activity;
    private List<QuranEntity> list;
    private final OnTrackClickListener onTrackClickListener;
    /**
     * A negative value means no cap. With limit 5, a list of 12 shows 5 rows and a list of 3 shows
     * 3. A limit of 0 shows nothing.
     */
    private int limit = -1;
    /**
     * This stays null unless the playlist constructor sets it. The menu code calls equals on the
     * constants, so a null value adds no extra item.
     */
    private String playlistType;

    public SortedSorahAdapter(FragmentActivity activity, List<QuranEntity> list, OnTrackClickListener onTrackClickListener) {
        this.activity = activity;
        this.list = list;
        this.onTrackClickListener = onTrackClickListener;
    }

    public SortedSorahAdapter(FragmentActivity activity, List<QuranEntity> list, OnTrackClickListener onTrackClickListener, int limit) {
        this(activity, list, onTrackClickListener);
        this.limit = limit;
    }

    public SortedSorahAdapter(FragmentActivity activity, List<QuranEntity> list, OnTrackClickListener onTrackClickListener, String playlistType) {
        this(activity, list, onTrackClickListener);
        this.playlistType = playlistType;
    }

    /**
     * Replaces the reference without copying it and redraws every row. A limit set at construction
     * still caps the new list.
     */
    public void setData(List<QuranEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        QuranEntity track = list.get(position);
        holder.sorahName.setText(track.getTitle());
        holder.rectirsName.setText(track.getReciter_name());
        if (track.getReciter_photo() == null || track.getReciter_photo().isEmpty()) {
            holder.rectirsImage.setImageResource(R.drawable.author_default);
        } else {
            Picasso.get().load(track.getReciter_photo()).placeholder(R.drawable.author_default)
                    .error(R.drawable.author_default).into(holder.rectirsImage);
        }
        // The heart is drawn from the entity's isFavorite field on every bind. It therefore shows
        // whatever state the love listener left on the track.
        holder.loveImg.setImageResource(track.isFavorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);

        // Sends the index and the whole current list, not the single track.
        holder.itemView.setOnClickListener(v -> onTrackClickListener.OnPlayTrack(holder.getAdapterPosition(), list));
        holder.loveImg.setOnClickListener(v -> {
            // The index is read once, so the listener call and the redraw that follows refer to
            // the same row.
            int at = holder.getAdapterPosition();
            onTrackClickListener.OnLoveTrack(at, list);
            // The listener flips the flag on the track itself: show the new state.
            notifyItemChanged(at);
        });
        holder.menu.setOnClickListener(v -> {
            // A fresh PopupMenu is built on every tap. The playlist item is added anew each time
            // and never piles up across taps.
            PopupMenu popup = new PopupMenu(activity, v);
            popup.inflate(R.menu.menu_item_popup);
            // At most one extra item is added. Any other playlistType value leaves the inflated
            // menu unchanged.
            if (PlaylistDetailedFragment.NORMAL_PLAYLIST_TYPE.equals(playlistType)) {
                popup.getMenu().add(0, R.id.action_remove_from_playlist, 0, R.string.action_remove_from_playlist);
            } else if (PlaylistDetailedFragment.DOWNLOAD_PLAYLIST_TYPE.equals(playlistType)) {
                popup.getMenu().add(0, R.id.action_remove_from_downloads, 0, R.string.action_remove_from_downloads);
            }
            popup.setOnMenuItemClickListener(item -> {
                int at = holder.getAdapterPosition();
                // The track is fetched before the listener runs. QuranMenuHelper then acts on that
                // track even if the listener changes the list or removes the row.
                QuranEntity picked = list.get(at);
                onTrackClickListener.OnMenuClickListener(at, list, item.getItemId());
                QuranMenuHelper.INSTANCE.handleMenuClick(activity, picked, item.getItemId());
                // Returning true marks the pick as handled, so the popup does nothing further with
                // it.
                return true;
            });
            popup.show();
        });
    }

    @Override
    public int getItemCount() {
        // Example: a limit of 10 with 4 tracks gives 4 rows; with 25 tracks it gives 10.
        return limit < 0 ? list.size() : Math.min(limit, list.size());
    }

    static class CustomViewHolder extends RecyclerView.ViewHolder {
        final ImageView rectirsImage;
        final TextView sorahName;
        final TextView rectirsName;
        final AppCompatImageView loveImg;
        final AppCompatImageView menu;

        CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            rectirsImage = itemView.findViewById(R.id.rectirs_image);
            sorahName = itemView.findViewById(R.id.sorahName);
            rectirsName = itemView.findViewById(R.id.rectirsName);
            loveImg = itemView.findViewById(R.id.love_img);
            menu = itemView.findViewById(R.id.menu);
        }
    }
}
