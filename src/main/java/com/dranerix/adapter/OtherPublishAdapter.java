/*
 * Shows a list of publish entries in a RecyclerView, each with its text, a date badge and, when
 * the entry has a file, one image in a nine-grid view. getItemViewType picks one of two layouts by
 * whether the entry's file string is empty, onCreateViewHolder inflates that layout, and
 * onBindViewHolder fills the holder's views from the entry at the same position. The entry list is
 * held by reference, so callers change it and then notify the adapter. Set the item click listener
 * before rows are bound, because binding attaches the row click handler only when a listener is
 * present.
 */
package com.dranerix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.dranerix.R;
import com.dranerix.model.MyPublishModel;
import com.dranerix.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class OtherPublishAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context mContext;
    private List<MyPublishModel.DataBean.ListBean> mData;
    private LayoutInflater inflater;
    private String mType;


    /**
     * View type values returned by getItemViewType and switched on in onCreateViewHolder: 0
     * selects the text-only layout and 1 selects the layout with an image grid.
     */
    public static final int TYPE_NOIMG = 0;
    public static final int TYPE_IMG = 1;


    public OtherPublishAdapter(Context context, List<MyPublishModel.DataBean.ListBean> data) {
        this.mContext = context;
        this.mData = data;
        // The inflater is made once from the context and reused for every row.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        switch (viewType) {
            case TYPE_NOIMG:
                itemView = inflater.inflate(R.layout.rcl_item_publish_noimg, parent, false);
                break;
            case TYPE_IMG:
                itemView = inflater.inflate(R.layout.rcl_item_publish_img, parent, false);
                break;
            // Any value other than the two types leaves itemView null; getItemViewType only ever
            // returns those two.
            default:
                break;
        }

        return new PublishHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PublishHolder) {
            ((PublishHolder) holder).txt_content.setText(mData.get(position).getContent());
            // The pick time is taken as seconds and scaled to milliseconds for the formatter, e.g.
            // 1500000000 becomes 1500000000000.
            long l=Long.valueOf(mData.get(position).getPick_time())*1000;
            // The formatter's result picks the badge form: null, one of the two relative day words
            // for today and yesterday, or a month and day pair.
            String result = TimeUtils.getMsgFormatTimeMine(l);
            String[] stringArray = null;
            // A null result changes neither date view. The relative words hide the month view and
            // put the word itself in the day view.
            if (result == null) {

            } else if (result.equals("昨天") || result.equals("今天")) {
                ((PublishHolder) holder).txt_month.setVisibility(View.GONE);
                ((PublishHolder) holder).txt_day.setText(result);

                ((PublishHolder) holder).txt_month.setTextSize(14);

                mType = result;
            } else {
                // result has the form "month:day"
                stringArray = result.split(":");
                ((PublishHolder) holder).txt_day.setText(stringArray[1]);
                ((PublishHolder) holder).txt_day.setVisibility(View.VISIBLE);
                ((PublishHolder) holder).txt_month.setVisibility(View.VISIBLE);
                // The two-digit month before the colon maps to its Chinese month name; for example
                // "03:15" puts 15 in the day view and the name for March in the month view. A
                // month outside 01 to 12 matches no case, so the month view keeps its earlier
                // text.
                switch (stringArray[0]) {
                    case "01":
                        ((PublishHolder) holder).txt_month.setText("一月");
                        break;
                    case "02":
                        ((PublishHolder) holder).txt_month.setText("二月");
                        break;
                    case "03":
                        ((PublishHolder) holder).txt_month.setText("三月");
                        break;
                    case "04":
                        ((PublishHolder) holder).txt_month.setText("四月");
                        break;
                    case "05":
                        ((PublishHolder) holder).txt_month.setText("五月");
                        break;
                    case "06":
                        ((PublishHolder) holder).txt_month.setText("六月");
                        break;
                    case "07":
                        ((PublishHolder) holder).txt_month.setText("七月");
                        break;
                    case "08":
                        ((PublishHolder) holder).txt_month.setText("八月");
                        break;
                    case "09":
                        ((PublishHolder) holder).txt_month.setText("九月");
                        break;
                    case "10":
                        ((PublishHolder) holder).txt_month.setText("十月");
                        break;
                    case "11":
                        ((PublishHolder) holder).txt_month.setText("十一月");
                        break;
                    case "12":
                        ((PublishHolder) holder).txt_month.setText("十二月");
                        break;
                }
                mType = result;

            }
            // Rows with an empty file string get no image set; these are the rows that
            // getItemViewType types as TYPE_NOIMG.
            if (!mData.get(position).getFile().equals("")) {
                ArrayList<ImageInfo> imageInfo = new ArrayList<ImageInfo>();
                String imgfile = mData.get(position).getFile();
                if(imgfile.indexOf(",")!=-1){
                    // only the first of several images is shown
                    String[] imgFiles = imgfile.split(",");
                    ImageInfo info = new ImageInfo();
                    // The path gets the fixed media base URL prefixed, and each backslash is
                    // turned into a forward slash, so "a\x.jpg" becomes base plus "a/x.jpg". The
                    // same URL serves as both the full-size image and the thumbnail.
                    info.setBigImageUrl("https://media.example/" + imgFiles[0].replaceAll("\\\\", "\\/"));
                    info.setThumbnailUrl("https://media.example/" + imgFiles[0].replaceAll("\\\\", "\\/"));
                    imageInfo.add(info);
                    ((PublishHolder) holder).nine_publish.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));

                }else{
                    if (!imgfile.equals("")) {
                        ImageInfo info = new ImageInfo();
                        // A single path is converted the same way as the first path in the comma
                        // case.
                        info.setBigImageUrl("https://media.example/" + imgfile.replaceAll("\\\\", "\\/"));
                        info.setThumbnailUrl("https://media.example/" + imgfile.replaceAll("\\\\", "\\/"));
                        imageInfo.add(info);
                        ((PublishHolder) holder).nine_publish.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
                    }
                }
            }
            // The handler captures the bound position, so it is set again on each bind. With no
            // listener set before binding, the row gets no click handler.
            if (onItemClickListener != null) {
                ((PublishHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return mData.size();
    }

    @Override
    public void onClick(View v) {
        // Reads the position from the clicked view's tag, which must hold an Integer. This class
        // sets no tag itself, so whoever registers this adapter as a view's click listener must
        // supply it.
        onItemClickListener.onItemClick(v, (Integer) v.getTag());
    }

    /**
     * Callback for row clicks; it receives the clicked view and the adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Backslash replacement cannot change whether the string is empty, so the type depends
        // only on an empty or non-empty file string.
        String imgList = mData.get(position).getFile().replaceAll("\\\\","\\/");
        if (imgList.equals("")) {
            return TYPE_NOIMG;
        } else {
            return TYPE_IMG;
        }


    }

    /**
     * Caches the row's views once per inflated layout so binding avoids repeated lookups. All four
     * ids are looked up whichever layout was inflated, so a field whose id is absent from that
     * layout is null.
     */
    static class PublishHolder extends RecyclerView.ViewHolder {

        NineGridView nine_publish;
        TextView txt_day, txt_month, txt_content;

        PublishHolder(View itemView) {
            super(itemView);
            nine_publish = itemView.findViewById(R.id.nine_publish);
            txt_day = itemView.findViewById(R.id.txt_day);
            txt_month = itemView.findViewById(R.id.txt_month);
            txt_content = itemView.findViewById(R.id.txt_content);
        }


    }


}
