package com.dranerix.ui.adapter;

import android.content.Context;

import com.dranerix.adapter.MyFriendsListAdapter;
import com.dranerix.model.Person;

import java.util.List;

/**
 * List adapter for the users I follow: avatar and name per row, as the friends list shows them but
 * without letter headings. The list is held by reference, so the caller adds to it and calls
 * notifyDataSetChanged.
 */
public class MyNoticeAdapter extends MyFriendsListAdapter {

    public MyNoticeAdapter(Context context, List<Person> data) {
        super(context, data);
    }

    @Override
    protected boolean showsLetter(int position) {
        return false;
    }
}
