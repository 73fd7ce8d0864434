/*
 * Turns a list of follower entries into rows of the item_fans_lists layout. A recycled row is
 * reused through the ViewHolder kept in its tag. Each bind sets the username and signature texts,
 * then loads the avatar and the follow-state icon with Glide.
 */
package com.dranerix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranerix.R;
import com.dranerix.model.MyFansModel;

import java.util.List;

/**
 * List adapter for the users who follow me: avatar, username, signature and the follow-state icon
 * (mutual when is_follow is 1). Rows only show; the caller handles item clicks.
 */
public class MyFansListsAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyFansModel.DataBean> mData;

    public MyFansListsAdapter(Context context, List<MyFansModel.DataBean> data) {
        mContext = context;
        // The list is held by reference, so changes the caller makes appear only after
        // notifyDataSetChanged.
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes when entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row. The row is inflated with attachToRoot
        // false, since the list attaches it itself, and its holder is stored in the tag for later
        // reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fans_lists, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyFansModel.DataBean bean = mData.get(position);
        holder.name.setText(bean.getUsername());
        holder.signature.setText(bean.getSignature());
        // A null or empty image name falls back to the default avatar. Otherwise each backslash
        // becomes a slash before the name is appended to the image host, so a name like img\x.jpg
        // becomes img/x.jpg.
        String image = bean.getImage();
        Glide.with(mContext)
                .load(image == null || image.equals("")
                        ? R.drawable.defaulttouxiang
                        : "https://images.example/" + image.replaceAll("\\\\", "/"))
                .into(holder.head);
        // Any is_follow other than 1, including 0, gets the plain follow icon.
        Glide.with(mContext)
                .load(bean.getIs_follow() == 1 ? R.mipmap.huxiangguanzhu : R.mipmap.guanzhu)
                .into(holder.follow);
        return convertView;
    }

    /**
     * Caches the four views found once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    static class ViewHolder {
        TextView name, signature;
        ImageView head, follow;

        ViewHolder(View itemView) {
            head = itemView.findViewById(R.id.img_fans_head);
            name = itemView.findViewById(R.id.txt_fans_name);
            signature = itemView.findViewById(R.id.txt_fans_signature);
            follow = itemView.findViewById(R.id.img_fans_follow);
        }
    }
}
