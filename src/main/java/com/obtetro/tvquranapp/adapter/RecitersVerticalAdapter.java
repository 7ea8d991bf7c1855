/*
 * Shows reciters in the vertical list_item_reciters_vertical layout, drawing them from one of two
 * sources: a list of AuthorWrapperModel wrappers or a plain list of RecitersEntity, depending on
 * which constructor was used. Each constructor sets one source and leaves the other null.
 * onBindViewHolder, the click handler and getItemCount all test the same pair of conditions to
 * pick the source. A tapped row's position and entity go to the OnReaderClick2 listener.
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

public class RecitersVerticalAdapter extends RecyclerView.Adapter<RecitersVerticalAdapter.CustomViewHolder> {
    private List<AuthorWrapperModel> list;
    /**
     * Set only by the second constructor; when it is used, list stays null.
     */
    private List<RecitersEntity> listReciters;
    OnReaderClick2 onReaderClick;

    public RecitersVerticalAdapter(OnReaderClick2 onReaderClick, List<AuthorWrapperModel> list) {
        this.list = list;
        this.onReaderClick = onReaderClick;
    }

    public RecitersVerticalAdapter(List<RecitersEntity> listReciters, OnReaderClick2 onReaderClick) {
        this.listReciters = listReciters;
        this.onReaderClick = onReaderClick;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;

        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_reciters_vertical, viewGroup, false);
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
    public void onBindViewHolder(@NonNull final CustomViewHolder customViewHolder, final int position) {
        // Starts as an empty entity, which is used only if neither branch below matches.
        RecitersEntity authorModel = new RecitersEntity();
        if (list == null && listReciters != null) {
            authorModel = listReciters.get(position);
        } else if (listReciters == null && list != null) {
            authorModel = list.get(position).getAuthorModel();
        }

        customViewHolder.rectirsName.setText(authorModel.getName());
        // Picasso shows author_default while loading and when the image cannot be loaded.
        Picasso.get().load(authorModel.getReciterImage())
                .placeholder(R.drawable.author_default)
                .error(R.drawable.author_default)
                .into(customViewHolder.profile_image);
        customViewHolder.itemView.setOnClickListener(v -> {
            // Looks the entity up again from the active source when the tap happens, using the
            // position captured at bind time.
            if (list == null && listReciters != null) {
                onReaderClick.onClick(position, listReciters.get(position));
            } else if (listReciters == null && list != null) {
                onReaderClick.onClick(position, list.get(position).getAuthorModel());
            }

        });
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    @Override
    public int getItemCount() {
        // Counts whichever source is active; with both null, or both set, the count is zero.
        int result = 0;
        if (list == null && listReciters != null) {
            result = listReciters.size();
        } else if (listReciters == null && list != null) {
            result = list.size();
        }
        return result;
    }

}
