/*
 * Shows vote candidates in a RecyclerView, one row per entry with its name, id number, vote count
 * and a single image in a nine-grid view. Every row uses the same layout, and onBindViewHolder
 * fills it from the entry at the bound position. Pressing a row's vote icon reports the entry's id
 * through the listener's onItemTP, but only if the listener was set before that row was bound.
 */
package com.dranerix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.dranerix.R;
import com.dranerix.model.VoteListModel;

import java.util.ArrayList;
import java.util.List;

public class VoteListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    /**
     * Held by reference; the row count follows its size.
     */
    private List<VoteListModel.DataBean> mData;

    public VoteListAdapter(Context context, List<VoteListModel.DataBean> data) {

        this.mContext = context;
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // One layout serves every row, so getItemViewType is not overridden.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rcl_item_vote, parent, false);

        return new VoteListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof VoteListHolder) {
            ((VoteListHolder) holder).txt_name.setText(mData.get(position).getName());
            ((VoteListHolder) holder).txt_bianhao.setText("编号：" + mData.get(position).getId());
            ((VoteListHolder) holder).txt_count.setText(mData.get(position).getVote_num() + "票");

            ArrayList<ImageInfo> imageInfo = new ArrayList<ImageInfo>();

            ImageInfo info = new ImageInfo();
            // The image path is appended to the fixed media base URL unchanged, with no backslash
            // conversion, and used for both the full-size image and the thumbnail.
            info.setBigImageUrl("https://media.example/" + mData.get(position).getImage());
            info.setThumbnailUrl("https://media.example/" + mData.get(position).getImage());

            imageInfo.add(info);

            ((VoteListHolder) holder).nineGridView.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
            // The handler is reattached on each bind and reads the list when clicked, so the id
            // reported is that of the entry at this position at click time.
            if (onItemClickListener != null) {

                ((VoteListHolder) holder).img_toupiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemTP(mData.get(position).getId());
                    }
                });
            }

        }


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View v) {

        // Needs an Integer tag on the clicked view and a listener already set; nothing in this
        // class sets the tag.
        onItemClickListener.onItemClick(v, (Integer) v.getTag());
    }

    /**
     * onItemClick carries a view and a position; onItemTP carries the entry id taken from the vote
     * icon.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemTP(int id);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the row's views once when the holder is created; the image grid is found under id
     * nine.
     */
    static class VoteListHolder extends RecyclerView.ViewHolder {

        TextView txt_name, txt_bianhao, txt_count;
        ImageView img_toupiao;
        NineGridView nineGridView;

        VoteListHolder(View itemView) {
            super(itemView);

            txt_name = itemView.findViewById(R.id.txt_name);
            txt_bianhao = itemView.findViewById(R.id.txt_bianhao);
            txt_count = itemView.findViewById(R.id.txt_count);
            img_toupiao = itemView.findViewById(R.id.img_toupiao);
            nineGridView = itemView.findViewById(R.id.nine);
        }


    }
}
