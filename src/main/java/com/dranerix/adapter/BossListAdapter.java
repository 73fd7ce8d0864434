/*
 * Binds rows from the sub-list of a BossModel entry, each with username, the getRedpacktcount
 * value and an avatar. The avatar falls back to a bundled default when the face path is empty.
 * Otherwise backslashes in the path become forward slashes before it is appended to the server
 * base URL. The item listener is reached only through onClick, which takes the position from the
 * clicked view's tag.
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
import com.dranerix.model.BossModel;

import java.util.List;

public class BossListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    private List<BossModel.DataBean.SonListBean> mData;
    public BossListAdapter(Context context, List<BossModel.DataBean.SonListBean> list){
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.rcl_item_boss,parent,false);
        return new BossListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BossListHolder){
            ((BossListHolder) holder).txt_nickname.setText(mData.get(position).getUsername());
            ((BossListHolder) holder).txt_redpackgetnum.setText(""+mData.get(position).getRedpacktcount());
            // Example: a face of "upload\a.png" loads "upload/a.png" under the base URL. The regex
            // "\\\\" matches one backslash and the replacement "\\/" writes one slash. An empty
            // face loads the default drawable instead of the bare base URL.
            Glide.with(mContext).load(mData.get(position).getUserface().equals("") ? R.drawable.defaulttouxiang
            : "https://myx-server.example/"+mData.get(position).getUserface().replaceAll("\\\\","\\/"))
                    .into(((BossListHolder) holder).img_touxiang);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View view) {
        // Needs a listener set and an Integer tag on the clicked view, or the call or the unboxing
        // fails.
        onItemClickListener.onItemClick(view, (int)view.getTag());
    }

    /**
     * Keeps the avatar and two text views found once per row.
     */
    static class BossListHolder extends RecyclerView.ViewHolder{
        ImageView img_touxiang;
        TextView txt_nickname,txt_redpackgetnum;
        BossListHolder(View itemView) {
            super(itemView);
            img_touxiang = itemView.findViewById(R.id.img_touxiang);
            txt_nickname = itemView.findViewById(R.id.txt_nickname);
            txt_redpackgetnum = itemView.findViewById(R.id.txt_redpackgetnum);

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
