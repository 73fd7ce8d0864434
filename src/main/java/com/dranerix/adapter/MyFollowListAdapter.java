/*
 * Lists followed users from MyFollowModel.DataBean in rcl_item_myfollow rows, showing nickname,
 * fan count, redpackt count, a Glide avatar and a follow icon picked by is_follow. Unlike the fans
 * list, the image path is appended to the host as stored, with no backslash rewrite, and the icon
 * takes no clicks. Each bind sets a row click that passes the row view and its bound position to
 * the listener. setOnItemClickListener must therefore be called before any row is tapped.
 */
package com.dranerix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranerix.R;
import com.dranerix.model.MyFollowModel;

import java.util.List;

public class MyFollowListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context mContext;
    private List<MyFollowModel.DataBean> mData;

    // 条目点击
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public MyFollowListAdapter(Context context, List<MyFollowModel.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.rcl_item_myfollow, parent, false);
        return new MyFollowHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyFollowHolder) {
            ((MyFollowHolder) holder).txt_nickname.setText(mData.get(position).getNickname());
            ((MyFollowHolder) holder).txt_fans_count.setText("" + mData.get(position).getFans());
            ((MyFollowHolder) holder).txt_redpackgetnum
                    .setText("" + mData.get(position).getRedpackt());
            // An empty image gives the bundled default drawable; any other value is appended to
            // the host unchanged.
            Glide.with(mContext)
                    .load(mData.get(position).getImage().equals("")
                            ? R.drawable.defaulttouxiang
                            : "https://images.example/" + mData.get(position).getImage())
                    .into(((MyFollowHolder) holder).img_touxiang);

            // is_follow 1 shows huxiangguanzhu; 0 or any other value shows yiguanzhu.
            Glide.with(mContext)
                    .load(mData.get(position).getIs_follow() == 1
                            ? R.mipmap.huxiangguanzhu
                            : R.mipmap.yiguanzhu)
                    .into(((MyFollowHolder) holder).img_guanzhu);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes holder.itemView rather than the clicked view, together with the
                    // position captured at this bind.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Read on each layout pass, so the caller must notify the adapter after changing the list.
        return mData.size();
    }

    @Override
    public void onClick(View view) {
        // Expects the clicked view to carry an Integer position tag; the cast unboxes it.
        onItemClickListener.onItemClick(view, (int) view.getTag());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A nested class apart from MyFansListAdapter's MyFansHolder; it expects
     * the ids of rcl_item_myfollow.
     */
    static class MyFollowHolder extends RecyclerView.ViewHolder {
        ImageView img_touxiang, img_guanzhu;
        TextView txt_nickname, txt_redpackgetnum, txt_fans_count;

        MyFollowHolder(View itemView) {
            super(itemView);
            img_touxiang = itemView.findViewById(R.id.img_touxiang);
            img_guanzhu = itemView.findViewById(R.id.img_guanzhu);
            txt_nickname = itemView.findViewById(R.id.txt_nickname);
            txt_redpackgetnum = itemView.findViewById(R.id.txt_redpackgetnum);
            txt_fans_count = itemView.findViewById(R.id.txt_fans_count);
        }
    }
}
