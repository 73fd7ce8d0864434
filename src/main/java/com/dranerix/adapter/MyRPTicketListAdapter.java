/*
 * Renders RPTicketModel.DataBean tickets in rcl_item_myticket rows, choosing text and background
 * from the condition amount. A condition of 0 gives the lv background and a fixed label, while any
 * other value restores the layout background and builds a label from condition and num. Every row
 * also gets an end date from TimeUtils.getBirthday and a click handler that reports the row view
 * and its bound position. The list is the caller's own, read directly by each bind and by the item
 * count.
 */
package com.dranerix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranerix.R;
import com.dranerix.model.RPTicketModel;
import com.dranerix.util.TimeUtils;

import java.util.List;

public class MyRPTicketListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context mContext;
    private List<RPTicketModel.DataBean> mData;

    // 条目点击
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public MyRPTicketListAdapter(Context context, List<RPTicketModel.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.rcl_item_myticket, parent, false);
        return new MyRPTicketHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyRPTicketHolder) {
            // Read once and used both to choose the branch and inside the non-zero label.
            int condition = mData.get(position).getCondition();
            switch (condition) {
                case 0:
                    ((MyRPTicketHolder) holder)
                            .txt_juanjine.setText(mData.get(position).getNum());
                    ((MyRPTicketHolder) holder)
                            .txt_ticket_shuoming.setText("现金体验券");
                    ((MyRPTicketHolder) holder)
                            .arl_background.setBackgroundResource(R.mipmap.lv);

                    break;
                // This branch sets the layout's own background again, as the holder may have shown
                // a trial ticket before.
                default:
                    ((MyRPTicketHolder) holder)
                            .arl_background.setBackgroundResource(R.drawable.ticket_background);
                    ((MyRPTicketHolder) holder)
                            .txt_juanjine.setText(mData.get(position).getNum());
                    ((MyRPTicketHolder) holder)
                            .txt_ticket_shuoming.setText("满" + condition + "元减"
                                    + mData.get(position).getNum() + "元");
                    break;
            }

            ((MyRPTicketHolder) holder)
                    .txt_tickettime.setText(TimeUtils.getBirthday(mData.get(position).getUse_end_time()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setOnItemClickListener must run before a ticket is tapped, as this handler
                    // calls the listener without checking it. The position is the one captured at
                    // this bind.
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
     * Views found once per inflated row and reused by every bind of that holder.
     */
    static class MyRPTicketHolder extends RecyclerView.ViewHolder {
        TextView txt_ticket_shuoming, txt_tickettime, txt_juanjine;
        RelativeLayout arl_background;

        MyRPTicketHolder(View itemView) {
            super(itemView);
            txt_ticket_shuoming = itemView.findViewById(R.id.txt_ticket_shuoming);
            txt_tickettime = itemView.findViewById(R.id.txt_tickettime);
            txt_juanjine = itemView.findViewById(R.id.txt_juanjine);
            arl_background = itemView.findViewById(R.id.arl_background);
        }
    }
}
