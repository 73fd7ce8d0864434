/*
 * Binds user money entries into rows with username, the getRedpacktcount value, a "+ " prefixed
 * amount and an avatar. The count goes into the view named txt_qianming. The avatar uses the
 * bundled default when the face path is empty, or else the base URL with the path appended
 * unchanged, without backslash replacement. The records list is read by position as passed in, and
 * onClick forwards to the listener with the position taken from the view's tag.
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
import com.dranerix.model.BossMoneyListModel;

import java.util.List;

public class BossMoneyListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    private List<BossMoneyListModel.DataBean> mData;
    public BossMoneyListAdapter(Context context, List<BossMoneyListModel.DataBean> list){
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.rcl_item_bossmoneylist,parent,false);
        return new BossMoneyListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BossMoneyListHolder){
            ((BossMoneyListHolder) holder).txt_nickname.setText(mData.get(position).getUsername());
            ((BossMoneyListHolder) holder).txt_qianming.setText(""+mData.get(position).getRedpacktcount());
            ((BossMoneyListHolder) holder).txt_usermoney.setText("+ " + mData.get(position).getUser_money());
            // The empty check decides between the drawable resource and a URL string, both
            // accepted by Glide's load.
            Glide.with(mContext).load(mData.get(position).getUserface().equals("") ? R.drawable.defaulttouxiang
                    : "https://myx-server.example/" + mData.get(position).getUserface())
                    .into(((BossMoneyListHolder) holder).img_touxiang);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View view) {
        // Requires a listener and an Integer tag on the view; a null tag fails on unboxing.
        onItemClickListener.onItemClick(view, (int)view.getTag());
    }

    /**
     * Holds the avatar and three text views found once per row.
     */
    static class BossMoneyListHolder extends RecyclerView.ViewHolder{
        ImageView img_touxiang;
        TextView txt_qianming,txt_nickname,txt_usermoney;
        BossMoneyListHolder(View itemView) {
            super(itemView);
            img_touxiang = itemView.findViewById(R.id.img_touxiang);
            txt_nickname = itemView.findViewById(R.id.txt_nickname);
            txt_qianming = itemView.findViewById(R.id.txt_qianming);
            txt_usermoney = itemView.findViewById(R.id.txt_usermoney);

        }
    }


    //        定义接口，条目点击
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
