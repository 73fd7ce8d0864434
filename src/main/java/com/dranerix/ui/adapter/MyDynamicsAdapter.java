/*
 * Supplies list rows for MyDynamicsBean.DataBean items, each showing an avatar, a username, a
 * formatted time and the content text. The adapter keeps the list it was given by reference, so
 * later changes to that list appear after the usual BaseAdapter refresh.
 */
package com.dranerix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranerix.R;
import com.dranerix.ui.base.MyDynamicsBean;
import com.dranerix.util.TimeUtils;

import java.util.List;

public class MyDynamicsAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    private List<MyDynamicsBean.DataBean> mData;

    public MyDynamicsAdapter(Context context, List<MyDynamicsBean.DataBean> data) {
        mData = data;
        mContext = context;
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
        // The row ID is just the position, so IDs are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row layout is inflated with no parent on every call.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mydymics, null);

        ImageView head = view.findViewById(R.id.mydynamics_head);
        TextView name = view.findViewById(R.id.mydynamics_name);
        TextView time = view.findViewById(R.id.mydynamics_time);
        TextView content = view.findViewById(R.id.mydynamics_content);

        // The avatar URL is the API host prefix plus the image path with backslashes turned into
        // slashes. Any exception while building the request, for example from a null path, is
        // printed and the avatar is left as inflated.
        try {
            Glide.with(mContext).load("https://api-host.example/" + mData.get(position).getImage().replaceAll("\\\\", "/")).into(head);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Concatenating with an empty string turns each value into text, so a null field shows as
        // the word null.
        name.setText("" + mData.get(position).getUsername());
        // The raw on_time value is formatted by TimeUtils.getBirthday, which decides the shown
        // format.
        time.setText("" + TimeUtils.getBirthday(mData.get(position).getOn_time()));
        content.setText("" + mData.get(position).getContent());

        return view;
    }
}
