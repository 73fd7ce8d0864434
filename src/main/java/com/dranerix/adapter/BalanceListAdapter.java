/*
 * Binds balance change records into a RecyclerView row with the signed amount, formatted change
 * time and description. The sign is read from the amount string itself: a leading minus picks the
 * common text color and keeps the string, anything else gets a "+ " prefix and the primary color.
 * The records list is read by position as passed in. A listener can be set, and onClick forwards
 * to it using the clicked view's tag as the position.
 */
package com.dranerix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranerix.R;
import com.dranerix.model.BalanceListModel;
import com.dranerix.util.TimeUtils;

import java.util.List;

/**
 *   用户的余额记录列表
 */
public class BalanceListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    private List<BalanceListModel.DataBean> mData;
    public BalanceListAdapter(Context context, List<BalanceListModel.DataBean> list){
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row root proper layout
        // params without adding it to the parent twice.
        View view= LayoutInflater.from(mContext).inflate(R.layout.rcl_item_balancelist,parent,false);
        return new BalanceListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates BalanceListHolder, so this check passes for holders made
        // by this adapter.
        if (holder instanceof BalanceListHolder){
            // Example: "-5.00" shows as " -5.00" in the common text color, and "5.00" shows as "+
            // 5.00" in the primary color. Both branches set a color because a recycled holder
            // keeps its last one.
            if (mData.get(position).getUser_money().startsWith("-")){
                ((BalanceListHolder) holder).txt_usermoney.setTextColor(mContext.getResources().getColor(R.color.colorTextCommon1));
                ((BalanceListHolder) holder).txt_usermoney.setText(" "+mData.get(position).getUser_money());
            } else {
                ((BalanceListHolder) holder).txt_usermoney.setText("+ " + mData.get(position).getUser_money());
                ((BalanceListHolder) holder).txt_usermoney.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

            }
            ((BalanceListHolder) holder).txt_time.setText(TimeUtils.getTimePickRP(mData.get(position).getChange_time()));
            ((BalanceListHolder) holder).txt_nickname.setText(mData.get(position).getDesc());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View view) {
        onItemClickListener.onItemClick(view, (int)view.getTag());
    }

    /**
     * Caches the three text views so each bind avoids searching the row again.
     */
    static class BalanceListHolder extends RecyclerView.ViewHolder{
        TextView txt_time,txt_nickname,txt_usermoney;
        BalanceListHolder(View itemView) {
            super(itemView);
            txt_nickname = itemView.findViewById(R.id.txt_nickname);
            txt_time = itemView.findViewById(R.id.txt_time);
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
