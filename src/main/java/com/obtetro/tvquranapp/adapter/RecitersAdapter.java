/*
 * Binds a list of RecitersEntity objects to card views inflated from list_item_reciters.
 * onBindViewHolder fills in each card's name and photo and sets a click listener that calls the
 * OnReaderClick2 passed to the constructor. The list is final and the adapter has no setter, so it
 * always shows the reference it was built with.
 */
package com.obtetro.tvquranapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.network.listeneres.OnReaderClick2;

import java.util.List;

/**
 * Reciter cards for a horizontal row: photo and name. A tap passes the card's index and reciter.
 */
public class RecitersAdapter extends RecyclerView.Adapter<RecitersAdapter.CustomViewHolder> {
    /**
     * This is the caller's own list. getItemCount and every click read it live, so the owner must
     * call notify after it changes the list.
     */
    private final List<RecitersEntity> list;
    private final OnReaderClick2 onReaderClick;

    public RecitersAdapter(List<RecitersEntity> list, OnReaderClick2 onReaderClick) {
        this.list = list;
        this.onReaderClick = onReaderClick;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reciters, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        RecitersEntity reciter = list.get(position);
        holder.rectirsName.setText(reciter.getName());
        // A null or empty URL skips Picasso and shows the default drawable. With a URL, the same
        // drawable is the placeholder while the photo loads and the fallback if loading fails.
        if (reciter.getReciterImage() == null || reciter.getReciterImage().isEmpty()) {
            holder.profileImage.setImageResource(R.drawable.author_default);
        } else {
            Picasso.get().load(reciter.getReciterImage()).placeholder(R.drawable.author_default)
                    .error(R.drawable.author_default).into(holder.profileImage);
        }
        // The position is read when the click happens, not taken from the bind argument. The index
        // and entity therefore follow any moves made after binding.
        holder.itemView.setOnClickListener(v -> onReaderClick.onClick(holder.getAdapterPosition(), list.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class CustomViewHolder extends RecyclerView.ViewHolder {
        final TextView rectirsName;
        final ImageView profileImage;

        CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            rectirsName = itemView.findViewById(R.id.rectirsName);
            profileImage = itemView.findViewById(R.id.profile_image);
        }
    }
}
