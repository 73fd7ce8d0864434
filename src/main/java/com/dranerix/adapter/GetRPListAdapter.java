/*
 * Binds the entries of a red-packet detail: username, message, amount followed by 元, avatar, pick
 * time and a reply-count label. Tapping the avatar starts UserInformationActivity with the row's
 * tid as the "rpid" extra. When a listener is set, a row without replies reports taps on the whole
 * item, and a row with replies reports taps on its count label through onReCommentClick. Bindings
 * read mData at the bound position, including inside click handlers when they later fire.
 */
package com.dranerix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranerix.R;
import com.dranerix.model.RPDetailsModel;
import com.dranerix.ui.activity.UserInformationActivity;
import com.dranerix.util.TimeUtils;

import java.util.List;

public class GetRPListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    private List<RPDetailsModel.DataBean.ListBean> mData;
    public GetRPListAdapter(Context context, List<RPDetailsModel.DataBean.ListBean> list){
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.rcl_item_getrp_test,parent,false);
        return new GetRPHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GetRPHolder){
            ((GetRPHolder) holder).txt_nickname.setText(mData.get(position).getUsername());
            ((GetRPHolder) holder).txt_liuyan.setText(mData.get(position).getContent());
            ((GetRPHolder) holder).txt_rpmoney.setText(mData.get(position).getNum()+"元");
            // Replacing backslashes cannot change whether the path is empty, so the test equals an
            // empty-face test. Example: "a\b.jpg" loads "a/b.jpg" under the base URL.
            Glide.with(mContext).load(mData.get(position).getUserface().replaceAll("\\\\","\\/").equals("") ? R.drawable.defaulttouxiang
                    : "https://myx-server.example/"+mData.get(position).getUserface().replaceAll("\\\\","\\/"))
                    .into(((GetRPHolder) holder).img_touxiang);
            ((GetRPHolder) holder).img_touxiang.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    try{
                        Intent intent = new Intent(mContext, UserInformationActivity.class);
                        // The extra carries the tid, while the log line prints the id field.
                        intent.putExtra("rpid",mData.get(position).getTid());
                        mContext.startActivity(intent);
                        Log.d("txt_recommentcount",""+mData.get(position).getId());
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            ((GetRPHolder) holder).txt_time.setText(TimeUtils.getTimePickRP(mData.get(position).getPick_time()));
            // Example: a count of 3 shows "共3条回复  >", and 0 hides the label. Both branches set
            // visibility because holders are reused.
            if (mData.get(position).getCount()>=1){
                ((GetRPHolder) holder).txt_recommentcount.setVisibility(View.VISIBLE);
            ((GetRPHolder) holder).txt_recommentcount.setText("共"+mData.get(position).getCount()+"条回复  >");
        } else {
                ((GetRPHolder) holder).txt_recommentcount.setVisibility(View.GONE);
            }
            // Clicks are wired only when a listener is set. Rows without replies report
            // onItemClick from the whole item. Rows with replies report onReCommentClick from the
            // count label only, and drop a whole-item listener left by an earlier bind.
            if (onItemClickListener != null){
                // For these rows the label is hidden, so any label listener from an earlier bind
                // cannot fire. When no listener is set at all, nothing here runs, and listeners
                // from an earlier bind stay on a recycled holder.
                if (mData.get(position).getCount()<1){
                    ((GetRPHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onItemClickListener.onItemClick(view,position);
                        }
                    });
                }else{//有回复
                   ((GetRPHolder) holder).itemView.setOnClickListener(null);
                   ((GetRPHolder) holder).txt_recommentcount.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           // Passes the count label itself rather than the clicked view, together
                           // with the position captured at bind time.
                           onItemClickListener.onReCommentClick(((GetRPHolder) holder).txt_recommentcount,position);
                       }
                   });
                }
            }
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
     * Holds the avatar and five text views found once per row, reused across binds.
     */
    static class GetRPHolder extends RecyclerView.ViewHolder{
        ImageView img_touxiang;
        TextView txt_time,txt_nickname,txt_liuyan,txt_rpmoney,txt_recommentcount;
        GetRPHolder(View itemView) {
            super(itemView);
            img_touxiang = itemView.findViewById(R.id.img_touxiang);
            txt_nickname = itemView.findViewById(R.id.txt_nickname);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_liuyan = itemView.findViewById(R.id.txt_liuyan);
            txt_rpmoney = itemView.findViewById(R.id.txt_rpmoney);
            txt_recommentcount = itemView.findViewById(R.id.txt_recommentcount);

        }
    }


    //        定义接口，条目点击
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        /**
         * Called only for rows whose count is at least one, from taps on their count label.
         */
        void onReCommentClick(TextView recomment,int position);
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
