/*
 * Builds a sectioned friend list for a list view. getView reuses rows through a ViewHolder kept in
 * the row's tag, fills in the name and avatar, and shows a letter header only when showsLetter
 * finds that the row's initial differs from the row above. Each row is compared only with its
 * neighbour, so headers come out right only when rows of one initial sit together.
 */
package com.dranerix.adapter;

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
 * List adapter for my friends, sorted by pinyin by the caller: avatar and name per row, with the
 * initial letter above the first friend of each letter ("#" for names that start with no letter).
 */
public class MyFriendsListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference and read live by getView and showsLetter, so the caller must call
     * notifyDataSetChanged after changing it.
     */
    private List<Person> mData;

    public MyFriendsListAdapter(Context context, List<Person> data) {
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
        // The position doubles as the id, so ids do not stay with a person when the list changes.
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
        // The else branch must hide the header explicitly, because a recycled row may still show
        // the header of the person it last held.
        if (showsLetter(position)) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(letterOf(person));
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        holder.name.setText(person.getName());
        String image = person.getImage();
        // A null or empty image path loads the bundled default avatar. Otherwise each backslash
        // becomes a forward slash before the path is appended to the image host, e.g. "a\b.jpg"
        // becomes ".../a/b.jpg".
        Glide.with(mContext)
                .load(image == null || image.equals("")
                        ? R.drawable.defaulttouxiang
                        : "https://images.example/" + image.replaceAll("\\\\", "/"))
                .into(holder.head);
        return convertView;
    }

    /**
     * Whether the row starts a new initial letter.
     */
    protected boolean showsLetter(int position) {
        // Position 0 always gets a header. After that, previous "A" and current "B" shows a
        // header, while two "A"s in a row hides it.
        return position == 0 || !letterOf(mData.get(position)).equals(letterOf(mData.get(position - 1)));
    }

    /**
     * Returns the upper-cased first character when the pinyin starts with a letter; null, empty,
     * or a leading digit or symbol gives "#". E.g. "zhang" gives "Z" and "3d" gives "#".
     */
    private static String letterOf(Person person) {
        String pinyin = person.getPinyin();
        if (pinyin != null && pinyin.length() > 0 && Character.isLetter(pinyin.charAt(0))) {
            return pinyin.substring(0, 1).toUpperCase();
        }
        return "#";
    }

    /**
     * Caches the three child views so findViewById runs only once per inflated row.
     */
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
