/*
 * Binds balance records as money message rows. Each shows "¥ " and the amount with any leading
 * minus dropped, the change time in two views and the description. Both time views get the same
 * text from TimeUtils.getTimePickNos on the same change_time. The listener stored by the setter is
 * BalanceListAdapter's OnItemClickListener. onClick forwards to it with the clicked view's Integer
 * tag as the position.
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

public class MoneyMesListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    private List<BalanceListModel.DataBean> mData;
    public MoneyMesListAdapter(Context context, List<BalanceListModel.DataBean> list){
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.rcl_item_moneymes,parent,false);
        return new MoneyMesListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MoneyMesListHolder){
            // amounts are shown without their minus sign
            if (mData.get(position).getUser_money().startsWith("-")){
                ((MoneyMesListHolder) holder).txt_money.setText("¥ "+mData.get(position).getUser_money().substring(1));
            } else {
                ((MoneyMesListHolder) holder).txt_money.setText("¥ "+mData.get(position).getUser_money());
            }
            ((MoneyMesListHolder) holder).txt_time_small.setText(TimeUtils.getTimePickNos(mData.get(position).getChange_time()));
            ((MoneyMesListHolder) holder).txt_time.setText(TimeUtils.getTimePickNos(mData.get(position).getChange_time()));
            ((MoneyMesListHolder) holder).txt_doc.setText(mData.get(position).getDesc());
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
     * Holds the four text views found once per row.
     */
    static class MoneyMesListHolder extends RecyclerView.ViewHolder{
        TextView txt_time,txt_time_small,txt_money,txt_doc;
        MoneyMesListHolder(View itemView) {
            super(itemView);
            txt_doc = itemView.findViewById(R.id.txt_doc);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_time_small = itemView.findViewById(R.id.txt_time_small);
            txt_money = itemView.findViewById(R.id.txt_money);
        }
    }


    //        定义接口，条目点击
    public interface OnItemClickListener {
        /**
         * Declared here, but the field and setter below use
         * BalanceListAdapter.OnItemClickListener, which has the same single method.
         */
        void onItemClick(View view, int position);
    }
    /**
     * Invoked only from onClick, with the position taken from the view's tag.
     */
    private BalanceListAdapter.OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(BalanceListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
