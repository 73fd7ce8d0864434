/*
 * Shows the user's own posts from MyPublishBean.DataBean.ListBean in two row layouts, chosen by
 * getItemViewType from whether the file field is empty. Each bind sets the content text and turns
 * the seconds timestamp into a day and month label through TimeUtils.getMsgFormatTimeMine. For
 * posts with files it fills the NineGridView with a single ImageInfo built from the first path.
 * The row click reaches the listener only if setOnItemClickListener was called before that bind.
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
import com.dranerix.model.MyPublishBean;
import com.dranerix.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPublishAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context mContext;
    private List<MyPublishBean.DataBean.ListBean> mData;
    private String mType;
    /**
     * Created once in the constructor and reused by onCreateViewHolder for both layouts.
     */
    private LayoutInflater inflater;
    // 条目点击
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;
    /**
     * View type values returned by getItemViewType and switched on in onCreateViewHolder to pick
     * the layout.
     */
    public static final int TYPE_NOIMG = 0x00;
    public static final int TYPE_IMG = 0x01;

    public MyPublishAdapter(Context context, List<MyPublishBean.DataBean.ListBean> data) {
        this.mContext = context;
        this.mData = data;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Would stay null for a view type other than the two constants, but getItemViewType only
        // returns those two, so the default branch is not reached from this adapter.
        View itemView = null;
        switch (viewType) {
            case TYPE_NOIMG:
                itemView = inflater.inflate(R.layout.rcl_item_publish_noimg, parent, false);
                break;
            case TYPE_IMG:
                itemView = inflater.inflate(R.layout.rcl_item_publish_img, parent, false);
                break;
            default:
                break;
        }
        return new PublishHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PublishHolder) {
            ((PublishHolder) holder).txt_content.setText(mData.get(position).getContent());

            // 时间转换
            long l = Long.valueOf(mData.get(position).getCreate_time()) * 1000;
            String time = TimeUtils.getMsgFormatTimeMine(l);

            // A null label leaves txt_day and txt_month exactly as the recycled row last had them.
            if (time != null) {
                // "Yesterday" or "today" shows alone in txt_day, at 14sp, with the month hidden. Any
                // other result is read as "MM:DD", e.g. "03:15" gives day "15" (at the layout's 22sp)
                // and month 三月.
                if (time.equals("昨天") || time.equals("今天")) {
                    ((PublishHolder) holder).txt_month.setVisibility(View.GONE);
                    ((PublishHolder) holder).txt_day.setText(time);
                    ((PublishHolder) holder).txt_day.setVisibility(View.VISIBLE);
                    ((PublishHolder) holder).txt_day.setTextSize(14);
                } else {
                    // Expects exactly the MM:DD shape; a label without a colon has no split[1] and
                    // throws ArrayIndexOutOfBoundsException.
                    String[] split = time.split(":");
                    ((PublishHolder) holder).txt_day.setText(split[1]);
                    ((PublishHolder) holder).txt_day.setTextSize(22);
                    ((PublishHolder) holder).txt_day.setVisibility(View.VISIBLE);
                    ((PublishHolder) holder).txt_month.setVisibility(View.VISIBLE);

                    // Only two-digit, zero-padded months match; any other text leaves txt_month
                    // showing its previous value.
                    switch (split[0]) {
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
                        default:
                            break;
                    }
                }
                mType = time;
            }

            // Each kept path has its backslashes turned into forward slashes and serves as both
            // thumbnail and full image, e.g. pic\a.jpg gives the host followed by pic/a.jpg. A
            // null file field would throw here.
            if (!mData.get(position).getFile().equals("")) {
                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                String file = mData.get(position).getFile();
                // A comma marks several paths, e.g. x.jpg,y.jpg keeps only x.jpg.
                if (file.indexOf(",") != -1) {
                    // only the first of several images is shown
                    String[] split = file.split(",");

                    ImageInfo imgImageInfo = new ImageInfo();
                    imgImageInfo.setBigImageUrl(
                            "https://images.example/" + split[0].replaceAll("\\\\", "\\/"));
                    imgImageInfo.setThumbnailUrl(
                            "https://images.example/" + split[0].replaceAll("\\\\", "\\/"));
                    imageInfo.add(imgImageInfo);

                    ((PublishHolder) holder).nine_publish.setAdapter(
                            new NineGridViewClickAdapter(mContext, imageInfo));

                } else {
                    if (!file.equals("")) {
                        ImageInfo imgImageInfo = new ImageInfo();
                        imgImageInfo.setBigImageUrl(
                                "https://images.example/" + file.replaceAll("\\\\", "\\/"));
                        imgImageInfo.setThumbnailUrl(
                                "https://images.example/" + file.replaceAll("\\\\", "\\/"));
                        imageInfo.add(imgImageInfo);

                        ((PublishHolder) holder).nine_publish.setAdapter(
                                new NineGridViewClickAdapter(mContext, imageInfo));
                    }
                }
            }
            if (onItemClickListener != null) {
                ((PublishHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onItemClick(view, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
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

    @Override
    public int getItemViewType(int position) {
        // The backslash rewrite cannot turn a non-empty string into an empty one, so the type is
        // TYPE_NOIMG exactly when the file field is the empty string.
        return mData.get(position).getFile().replaceAll("\\\\", "\\/").equals("")
                ? TYPE_NOIMG : TYPE_IMG;
    }

    /**
     * Serves both layouts; findViewById returns null for any of these ids that the inflated layout
     * lacks.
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
