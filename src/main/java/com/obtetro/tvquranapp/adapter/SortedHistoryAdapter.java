/*
 * Shows Quran track entities as RecyclerView rows with reciter name and photo, title, category
 * description, likes and listen counts. onCreateViewHolder inflates a row whose holder fills the
 * view fields. onBindViewHolder copies one entity into them and wires a row click that hands the
 * position and list to the supplied OnTrackClickListener. setData swaps the list and redraws the
 * rows.
 */
package com.obtetro.tvquranapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.network.listeneres.OnTrackClickListener;

import java.util.ArrayList;
import java.util.List;

public class SortedHistoryAdapter extends RecyclerView.Adapter<SortedHistoryAdapter.CustomViewHolder> {
    private Context context;
    private List<QuranEntity> list = new ArrayList<>();
    int selected_position = -1;
    OnTrackClickListener onTrackClickListener;

    /**
     * The caller's list reference is kept, not copied, so the caller's later edits show up after a
     * refresh.
     */
    public SortedHistoryAdapter(Context context, List<QuranEntity> list, OnTrackClickListener onTrackClickListener) {
        this.context = context;
        this.list = list;
        this.onTrackClickListener = onTrackClickListener;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sorted_history, parent, false);
        return new CustomViewHolder(v);
    }

    /**
     * replace the contents of the view
     */
    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        final QuranEntity data = list.get(position);
        holder.rectirsName.setText(data.getReciter_name());
        // getReciter_photo must not be null, because equals is called on it. An empty string skips
        // the image load and shows the default picture, not the one a recycled row showed.
        if(!data.getReciter_photo().equals(""))
            Picasso.get().load(data.getReciter_photo()).placeholder(R.drawable.author_default).error(R.drawable.author_default)
                    .into(holder.profile_image);
        else {
            // A recycled holder may still have a photo load pending from an earlier row;
            // cancelling it keeps that load from replacing the default picture.
            Picasso.get().cancelRequest(holder.profile_image);
            holder.profile_image.setImageResource(R.drawable.author_default);
        }
        holder.sorahName.setText(data.getTitle());
        holder.sorahDesc.setText(data.getCategory_desc());
        // Appending an empty string makes the count a String, so an int is not read by setText as
        // a string resource id.
        holder.numOfLikes.setText(data.getUpVotes() + "");
        holder.numOfListen.setText(data.getViews_count() + "");

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, while list is read from the field at click
                // time, so after setData the index points into the new list.
                onTrackClickListener.OnPlayTrack(position,list);
            }
        });
        holder.profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, possible through the constructor or setData, gives zero rows instead of
        // failing.
        return (null != list ? list.size() : 0);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

     public void setData(List<QuranEntity> entriesList){
        this.list = entriesList;
        notifyDataSetChanged();
     }

    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView rectirsName;
        ImageView profile_image;
        TextView sorahName;
        TextView sorahDesc;
        TextView numOfListen;
        TextView numOfLikes;
        LinearLayout itemLayout;
        LinearLayout contentLayout;
        public CustomViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the fields through the generated binder; the findViewById
            // calls below then assign each field again from itemView with the same ids.
            ButterKnife.bind(this, itemView);
            rectirsName = (TextView) itemView.findViewById(R.id.rectirsName);
            profile_image = (ImageView) itemView.findViewById(R.id.rectirs_image);
            sorahName = (TextView) itemView.findViewById(R.id.sorahName);
            sorahDesc = (TextView) itemView.findViewById(R.id.sorahDesc);
            numOfListen = (TextView) itemView.findViewById(R.id.numOfListen);
            numOfLikes = (TextView) itemView.findViewById(R.id.numOfLikes);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.contentLayout);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is not tied to an item, for example while its row is
            // being removed; such a click returns early.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
        }
    }
}
