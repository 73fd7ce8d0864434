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
import com.dranerix.model.Person;

import java.util.List;

/**
 * List adapter for the users I follow: avatar and name per row. The list is held by reference,
 * so the caller adds to it and calls notifyDataSetChanged.
 */
public class MyNoticeAdapter extends BaseAdapter {
    private Context mContext;
    private List<Person> mData;

    public MyNoticeAdapter(Context context, List<Person> data) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_person, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Person person = mData.get(position);
        holder.letter.setVisibility(View.GONE);
        holder.name.setText(person.getName());
        // An empty image shows the bundled default avatar; otherwise backslashes become slashes
        // after the image host.
        String image = person.getImage();
        Glide.with(mContext)
                .load(image == null || image.equals("")
                        ? R.drawable.defaulttouxiang
                        : "http://images.example/" + image.replaceAll("\\\\", "/"))
                .into(holder.head);
        return convertView;
    }

    static class ViewHolder {
        TextView letter, name;
        ImageView head;

        ViewHolder(View itemView) {
            letter = itemView.findViewById(R.id.txt_person_letter);
            head = itemView.findViewById(R.id.img_person_head);
            name = itemView.findViewById(R.id.txt_person_name);
        }
    }
}
