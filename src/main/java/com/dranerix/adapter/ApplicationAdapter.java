/*
 * Fills a BaseAdapter list of incoming requests. Each row shows the requester's avatar and
 * username with agree and refuse buttons. A click hides the buttons and shows the result label. It
 * then stores that label in mResults under the requester's id, so a rebound row stays decided.
 * Finally agreeApplication posts the choice to the friendIsAgree endpoint, with type 2 for agree
 * and 3 for refuse. The server reply is only logged, and a failed request shows a toast.
 */
package com.dranerix.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dranerix.R;
import com.dranerix.model.ApplicationModel;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;

import java.util.List;

public class ApplicationAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Read by position in every method, including from click listeners that run after binding.
     */
    private List<ApplicationModel.DataBean>mApplicationModelList;
    // The result label of each decided applicant, by id, so a row rebound after scrolling stays decided.
    private SparseArray<String>mResults=new SparseArray<>();
    public ApplicationAdapter(Context context,List<ApplicationModel.DataBean>applicationModel){
        this.mContext=context;
        this.mApplicationModelList=applicationModel;
    }
    @Override
    public int getCount() {
        return mApplicationModelList.size();
    }
    @Override
    public Object getItem(int position) {
        return mApplicationModelList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The row position serves as the item id, so ids follow positions rather than items.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row; its listeners, avatar, buttons and result are all set again below.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_application, null);
        // No view holder is kept, so the six child views are looked up again on every call.
        ImageView application_head=view.findViewById(R.id.application_head);
        TextView application_name=view.findViewById(R.id.application_name);
        TextView application_agree=view.findViewById(R.id.application_agree);
        TextView application_refuse=view.findViewById(R.id.application_refuse);
        final LinearLayout application_status=view.findViewById(R.id.application_status);
        final TextView application_result=view.findViewById(R.id.application_result);
        // An empty path shows the default avatar; otherwise the path is appended to the server base
        // URL.
        if(!mApplicationModelList.get(position).getImage().equals("")){
            Glide.with(mContext)
                    .load("https://myx-server.example/"+(mApplicationModelList.get(position).getImage()))
                    .into(application_head);
        }else {
            Glide.with(mContext).load(R.drawable.defaulttouxiang).into(application_head);
        }
        // Prefixing "" makes setText receive a String whatever type getUsername returns.
        application_name.setText(""+mApplicationModelList.get(position).getUsername());
        // This id keys mResults, so a decision follows the requester and not the row position.
        final int id=mApplicationModelList.get(position).getId();
        // With no stored result the buttons show and the label hides; with one, the reverse.
        // Example: after refusing id 7, any row rebound for id 7 shows the refuse label instead of
        // buttons.
        application_status.setVisibility(mResults.get(id)==null ? View.VISIBLE : View.GONE);
        application_result.setVisibility(mResults.get(id)==null ? View.GONE : View.VISIBLE);
        // On an undecided row this sets null, which clears any text left by a recycled row.
        application_result.setText(mResults.get(id));
         // A new listener is set on each bind, replacing one that captured an older position and
         // id on a recycled row.
         application_agree.setOnClickListener(new View.OnClickListener(){
             @Override
             public void onClick(View view) {
                 application_status.setVisibility(View.GONE);
                 try{
                     application_result.setVisibility(View.VISIBLE);
                     application_result.setText("已同意");
                     // The label is stored before the request is sent, so the row shows as decided
                     // whatever the server answers.
                     mResults.put(id,"已同意");
                     // Type 2 marks an agree; the refuse handler sends 3 through the same method.
                     agreeApplication(position,2);
                 } catch (Exception e){
                     e.printStackTrace();
                 }
             }
         });
        application_refuse.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                application_status.setVisibility(View.GONE);
                try{
                    application_result.setVisibility(View.VISIBLE);
                    application_result.setText("已拒绝");
                    mResults.put(id,"已拒绝");
                    agreeApplication(position,3);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        return view;
    }
    /**
     * Posts one decision. It sends the current user's id from SPUtils under "userid" (0 when
     * absent), kind as type, and the requester's id at position as fri_user_id. The request is
     * tagged with this adapter, so OkGo can cancel it by that tag.
     */
    private void agreeApplication(int position,int kind){
        Log.d("informationddetial",(SPUtils.getInstance(mContext).getInt("userid",0)) +"     :    "+kind+"    :      "+(mApplicationModelList.get(position).getId()));
        OkGo.<String>post("https://myx-server.example/api/v1/friendIsAgree")
                .tag(this)
                .params("user_id",SPUtils.getInstance(mContext).getInt("userid",0))
                .params("type",kind)
                .params("fri_user_id",mApplicationModelList.get(position).getId())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("ApplicationInfor", response.body());
                        Gson gson = new Gson();
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a toast is shown; the entry in mResults and the visible label stay
                        // as the click left them.
                        UIUtils.showToast("网络服务出错，请稍后再试！");
                    }
                });
    }
}
