/*
 * Shows a list of AuthorWrapperModel entries as reciter rows, each with the wrapped
 * RecitersEntity's name and image, and passes a tapped row's position and entity to the
 * OnReaderClick2 listener given at construction. RecyclerView calls onCreateViewHolder to inflate
 * list_item_reciters and cache its two views in CustomViewHolder, then onBindViewHolder to fill
 * them for a position, while getItemCount sets how many positions exist.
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
import com.obtetro.tvquranapp.model.AuthorWrapperModel;
import com.obtetro.tvquranapp.network.listeneres.OnReaderClick2;

import java.util.List;

public class AuthorWrapperAdapter extends RecyclerView.Adapter<AuthorWrapperAdapter.CustomViewHolder> {
    private List<AuthorWrapperModel> list;
    OnReaderClick2 onReaderClick;

    public AuthorWrapperAdapter(List<AuthorWrapperModel> list, OnReaderClick2 onReaderClick) {
        this.list = list;
        this.onReaderClick = onReaderClick;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_reciters, viewGroup, false);
        return new CustomViewHolder(view);
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView rectirsName;
        ImageView profile_image;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);

            rectirsName = itemView.findViewById(R.id.rectirsName);
            profile_image = itemView.findViewById(R.id.profile_image);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder customViewHolder, final int i) {
        // Unwraps the reciter entity once so the text, the image and the click callback all use
        // the same object.
        RecitersEntity authorModel = list.get(i).getAuthorModel();
        customViewHolder.rectirsName.setText(authorModel.getName());
        // Picasso loads the image asynchronously; author_default shows while it loads and stays if
        // the load fails.
        Picasso.get().load(authorModel.getReciterImage())
                .placeholder(R.drawable.author_default)
                .error(R.drawable.author_default)
                .into(customViewHolder.profile_image);
        // Reports the position captured at bind time together with the unwrapped entity.
        customViewHolder.itemView.setOnClickListener(v -> {
            onReaderClick.onClick(i, authorModel);
        });
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        int result = 0;
        if (list != null) {
            result = list.size();
        }
        return result;
    }

}
