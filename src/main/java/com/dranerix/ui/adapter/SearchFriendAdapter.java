/*
 * Supplies list rows for search results (searchModel.DataBean), each showing a circular avatar and
 * a username. The list is kept by reference, and each call to getView inflates a new item_friends
 * row.
 */
package com.dranerix.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranerix.R;
import com.dranerix.model.searchModel;
import com.dranerix.widget.CircularImageView;

import java.util.List;

public class SearchFriendAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    private List<searchModel.DataBean> mData;

    public SearchFriendAdapter(Context context, List<searchModel.DataBean> data) {
        mContext = context;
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
        // The row ID is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_friends, null);
        CircularImageView head = view.findViewById(R.id.friends_head);
        TextView name = view.findViewById(R.id.friends_name);
        // Logs the URL built from the image path under the tag mStringList; when the path is empty
        // this is just the host prefix.
        Log.d("mStringList","https://api-host.example/" + mData.get(position).getImage().replaceAll("\\\\", "/"));
        // A non-empty path is loaded from the API host, with each backslash turned into a slash,
        // so u\p.png becomes u/p.png. An empty path falls back to the default avatar drawable.
        if (!mData.get(position).getImage().equals("")) {
            Glide.with(mContext)
                    .load("https://api-host.example/" + mData.get(position).getImage().replaceAll("\\\\", "/"))
                    .into(head);
        } else {
            Glide.with(mContext).load(R.drawable.defaulttouxiang).into(head);
        }
        // The username is shown exactly as received, without the empty-string concatenation used
        // by the dynamics adapter.
        name.setText(mData.get(position).getUsername());
        return view;
    }
}
