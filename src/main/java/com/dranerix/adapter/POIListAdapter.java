/*
 * Shows map search results in a RecyclerView, one name-and-address row per PoiInfo, and reports
 * row taps to an optional listener. Each bind sets a fresh click listener on the row. That
 * listener resolves the holder's adapter position at tap time rather than using the bound
 * position.
 */
package com.dranerix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.dranerix.R;

import java.util.List;

/**
 * Nearby places found around the chosen point: name and address per row. The list is held by
 * reference, so it shows whatever the caller last put in it.
 */
public class POIListAdapter extends RecyclerView.Adapter<POIListAdapter.POIHolder> {
    private Context mContext;
    private List<PoiInfo> mData;

    // Item clicks
    public interface OnItemClickListener {
        /**
         * position is the row's adapter position at the moment of the tap.
         */
        void onItemClick(View view, int position);
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public POIListAdapter(Context context, List<PoiInfo> data) {
        mContext = context;
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public POIHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_poi, parent, false);
        return new POIHolder(view);
    }

    @Override
    public void onBindViewHolder(final POIHolder holder, int position) {
        holder.txt_name.setText(mData.get(position).name);
        holder.txt_address.setText(mData.get(position).address);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION occurs while the row is being removed or before layout catches up
                // with a data change; such taps are dropped.
                if (mOnItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is read live from the shared list, so the caller must notify the adapter after
        // changing that list.
        return mData.size();
    }

    static class POIHolder extends RecyclerView.ViewHolder {
        TextView txt_name, txt_address;

        POIHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_poi_name);
            txt_address = itemView.findViewById(R.id.txt_poi_address);
        }
    }
}
