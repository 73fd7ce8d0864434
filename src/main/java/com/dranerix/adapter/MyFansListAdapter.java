/*
 * Shows MyFansModel.DataBean fans in rcl_item_myhfans rows, each with name, signature, a Glide
 * avatar and a follow icon chosen by is_follow. Tapping the icon flips is_follow between 1 and 0
 * in the caller's own list item, then reports the new value, the user id and the position to the
 * listener's onGuanZhuClick so the caller can act on it. Tapping the item_fans area starts
 * UserInformationActivity with the user id under the "rpid" extra. Both click handlers are set
 * afresh on each bind and capture that bind's position.
 */
package com.dranerix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranerix.R;
import com.dranerix.model.MyFansModel;
import com.dranerix.ui.activity.UserInformationActivity;

import java.util.List;

public class MyFansListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context mContext;
    private List<MyFansModel.DataBean> mData;

    // 条目点击
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        /**
         * is_follow arrives already updated in the list item: a tap on an item holding 1 passes 0,
         * and a tap on any other value passes 1. The icon view is passed so the receiver can
         * redraw it.
         */
        void onGuanZhuClick(ImageView imageView, int position, int user_id, int is_follow);
    }

    private OnItemClickListener onItemClickListener;

    public MyFansListAdapter(Context context, List<MyFansModel.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.rcl_item_myhfans, parent, false);
        return new MyFansHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyFansHolder) {
            ((MyFansHolder) holder).txt_nickname.setText(mData.get(position).getUsername());
            ((MyFansHolder) holder).txt_qianming.setText(mData.get(position).getSignature());
            // Any exception thrown while building the request, such as from a null image field, is
            // logged and the rest of the row still binds.
            try {
                Glide.with(mContext)
                        .load(mData.get(position).getImage().equals("")
                                ? R.drawable.defaulttouxiang
                                : "https://images.example/"
                                        + mData.get(position).getImage()
                                                .replaceAll("\\\\", "\\/"))
                        .into(((MyFansHolder) holder).img_touxiang);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The icon is huxiangguanzhu only for is_follow 1; 0 or any other value shows guanzhu.
            try {
                Glide.with(mContext)
                        .load(mData.get(position).getIs_follow() == 1
                                ? R.mipmap.huxiangguanzhu
                                : R.mipmap.guanzhu)
                        .into(((MyFansHolder) holder).img_guanzhu);
            } catch (Exception e) {
                e.printStackTrace();
            }


            ((MyFansHolder) holder).img_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This test also decides the new value: 1 becomes 0, and anything else,
                    // including 0, becomes 1. The icon is not reloaded here; only the listener,
                    // which gets the view, or the next bind updates it.
                    if (mData.get(position).getIs_follow() == 1) {
                        mData.get(position).setIs_follow(0);
                        onItemClickListener.onGuanZhuClick(
                                ((MyFansHolder) holder).img_guanzhu, position,
                                mData.get(position).getUser_id(), mData.get(position).getIs_follow());
                    } else {
                        mData.get(position).setIs_follow(1);
                        onItemClickListener.onGuanZhuClick(
                                ((MyFansHolder) holder).img_guanzhu, position,
                                mData.get(position).getUser_id(), mData.get(position).getIs_follow());
                    }
                }
            });
            ((MyFansHolder) holder).item_fans
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The user id is read at click time from the list, at the position
                            // captured by this bind.
                            Intent intent = new Intent(mContext, UserInformationActivity.class);
                            intent.putExtra("rpid", mData.get(position).getUser_id());
                            mContext.startActivity(intent);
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
        onItemClickListener.onItemClick(view, (int) view.getTag());
    }

    /**
     * Must be called before any follow icon is tapped, because the icon's handler calls this
     * listener without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the views found once per inflated row so binds and click handlers reuse them.
     */
    static class MyFansHolder extends RecyclerView.ViewHolder {
        ImageView img_touxiang, img_guanzhu;
        TextView txt_nickname, txt_qianming;
        RelativeLayout item_fans;

        MyFansHolder(View itemView) {
            super(itemView);
            img_touxiang = itemView.findViewById(R.id.img_touxiang);
            img_guanzhu = itemView.findViewById(R.id.img_guanzhu);
            txt_nickname = itemView.findViewById(R.id.txt_nickname);
            txt_qianming = itemView.findViewById(R.id.txt_qianming);
            item_fans = itemView.findViewById(R.id.item_fans);
        }
    }
}
