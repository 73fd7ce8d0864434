/*
 * Shows local photo thumbnails in a RecyclerView and forwards tap, long-press and delete-tap to
 * one listener. Deleting takes two steps. The listener receives onItemDelClick with the position
 * and decides whether to call removeItem, which drops the path and rebinds every row. All three
 * handlers resolve the holder's position at event time and skip rows that have none.
 */
package com.dranerix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dranerix.R;

import java.util.List;

/**
 * Thumbnails of the photos picked for a red packet, each with a delete mark. The list of local
 * paths is held by reference: {@link #removeItem(int)} removes from the caller's list.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {
    private Context mContext;
    private List<String> mPhotos;

    // Item clicks
    public interface OnItemClickListener {
        /**
         * onItemClick and onLongItemClick receive the thumbnail view, while onItemDelClick
         * receives the delete icon instead.
         */
        void onItemClick(ImageView view, int position);

        void onItemDelClick(ImageView view, int position);

        void onLongItemClick(ImageView view, int position);
    }

    /**
     * Optional; all three callbacks are skipped while it is null.
     */
    private OnItemClickListener mListener;

    public PhotoAdapter(Context context, List<String> photos) {
        mContext = context;
        mPhotos = photos;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * position must lie in 0..size-1, or List.remove throws IndexOutOfBoundsException.
     * notifyDataSetChanged rebinds every row, so no per-item removal animation runs.
     */
    public void removeItem(int position) {
        mPhotos.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        // Each string is handed to Glide unchanged as the load source.
        Glide.with(mContext).load(mPhotos.get(position)).into(holder.img_photo);
        // Positions are read at click time, so they stay right after an earlier item is removed.
        holder.img_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(holder.img_photo, holder.getAdapterPosition());
                }
            }
        });
        holder.img_photo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onLongItemClick(holder.img_photo, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, even when no listener is set, so no
                // plain click follows it.
                return true;
            }
        });
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onItemDelClick(holder.img_delete, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPhotos.size();
    }

    /**
     * One holder per inflated item_photo row; both views are looked up once.
     */
    static class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView img_photo, img_delete;

        PhotoHolder(View itemView) {
            super(itemView);
            img_photo = itemView.findViewById(R.id.img_photo);
            img_delete = itemView.findViewById(R.id.img_photo_delete);
        }
    }
}
