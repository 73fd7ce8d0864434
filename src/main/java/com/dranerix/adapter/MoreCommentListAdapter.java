/*
 * Binds MoreCommentModel.DataBean.TwoBean entries into rcl_item_morecomment rows for a
 * RecyclerView. Each row shows the user name, the content, a Glide-loaded avatar and a creation
 * time formatted by TimeUtils.getTimePickRP, with rl_pinglun hidden and rl_bg given
 * colorBackGround1. The adapter keeps the caller's list reference rather than a copy, so the count
 * and each bind read whatever that list holds at the time. A listener registered through
 * setOnItemClickListener is attached to each row as it is bound and receives that bind's position.
 */
package com.dranerix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranerix.R;
import com.dranerix.model.MoreCommentModel;
import com.dranerix.util.TimeUtils;

import java.util.List;

public class MoreCommentListAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {
    private Context mContext;
    /**
     * Caller's list as passed in; positions from RecyclerView index straight into it, so the
     * caller must notify the adapter after changing it.
     */
    private List<MoreCommentModel.DataBean.TwoBean> mData;

    // 条目点击
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public MoreCommentListAdapter(Context context, List<MoreCommentModel.DataBean.TwoBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rcl_item_morecomment, parent,
                false);
        return new MoreMessageHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MoreMessageHolder) {
            ((MoreMessageHolder) holder).txt_nickname.setText(mData.get(position).getUsername());
            ((MoreMessageHolder) holder).txt_liuyan.setText(mData.get(position).getContent());
            // An empty userface falls back to the bundled default drawable; otherwise every
            // backslash in the stored path becomes a forward slash before it is appended to the
            // image host, e.g. img\a.jpg becomes img/a.jpg.
            Glide.with(mContext).load(mData.get(position).getUserface().equals("")
                    ? R.drawable.defaulttouxiang
                    : "https://images.example/"
                            + mData.get(position).getUserface().replaceAll("\\\\", "\\/"))
                    .into(((MoreMessageHolder) holder).img_touxiang);
            ((MoreMessageHolder) holder).txt_time
                    .setText(TimeUtils.getTimePickRP(mData.get(position).getCreate_time()));
            ((MoreMessageHolder) holder).rl_pinglun.setVisibility(View.GONE);
            ((MoreMessageHolder) holder).rl_bg
                    .setBackgroundColor(mContext.getResources().getColor(R.color.colorBackGround1));
        }

        // The row listener is attached only if one was set before this bind. It goes on the
        // whole row, since rl_pinglun is set GONE just above on every bind.
        if (onItemClickListener != null) {
            holder.itemView
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reports the position captured when this row was bound; the value
                            // only changes when the row is bound again.
                            onItemClickListener.onItemClick(view, position);
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View view) {
        // Expects the clicked view to carry an Integer tag holding its position; the cast unboxes
        // it.
        onItemClickListener.onItemClick(view, (int) view.getTag());
    }

    /**
     * Takes effect for rows bound after this call; rows already on screen pick the listener up
     * only when they are next rebound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the row's views once at creation, so each bind reuses them instead of searching the
     * layout again.
     */
    static class MoreMessageHolder extends RecyclerView.ViewHolder {
        ImageView img_touxiang;
        TextView txt_nickname, txt_time, txt_liuyan;
        RelativeLayout rl_pinglun, rl_bg;

        MoreMessageHolder(View itemView) {
            super(itemView);
            img_touxiang = itemView.findViewById(R.id.img_touxiang);
            txt_nickname = itemView.findViewById(R.id.txt_nickname);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_liuyan = itemView.findViewById(R.id.txt_liuyan);

            rl_pinglun = itemView.findViewById(R.id.rl_pinglun);
            rl_bg = itemView.findViewById(R.id.rl_bg);
        }
    }
}
