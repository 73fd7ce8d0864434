package com.dranerix.app;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;

import com.dranerix.db.UserInfo;
import com.dranerix.db.greenDao.DaoMaster;
import com.dranerix.db.greenDao.DaoSession;
import com.dranerix.model.IndexNewsModel;
import com.dranerix.util.SPUtils;
import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.OkGo;
import com.vondear.rxtools.RxTool;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the greenDAO session, the logged-in user, the index news and the server
 * version, and initialises the libraries.
 */
public class App extends Application {

    private static App sInstance;
    private DaoSession mDaoSession;
    private UserInfo mUserInfo;
    private List<IndexNewsModel.DataBean> mIndexNews = new ArrayList<>();
    private float mVersion;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "dranerix.db").getWritableDb()).newSession();
        OkGo.getInstance().init(this);
        RxTool.init(this);
        SDKInitializer.initialize(this);
        RongIM.init(this);
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                Glide.with(context).load(url).into(imageView);
            }
        });
    }

    public static App getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    /**
     * Forgets the cached user after the stored login was cleared; the caller then opens the login
     * screen itself.
     */
    public static void restart() {
        sInstance.setMemberInfo(null);
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * The logged-in user. After a process restart the cache is empty, so it is read back from the
     * database by the stored phone. Null when nobody is logged in.
     */
    public UserInfo getUserInfo() {
        SPUtils sp = SPUtils.getInstance(this);
        if (mUserInfo == null && sp.getBoolean("isLogin", false)) {
            mUserInfo = mDaoSession.getUserInfoDao().load(sp.getString("phone", ""));
        }
        return mUserInfo;
    }

    public void setMemberInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public List<IndexNewsModel.DataBean> getIndexNews() {
        return mIndexNews;
    }

    public void setIndexNews(List<IndexNewsModel.DataBean> indexNews) {
        mIndexNews = indexNews == null ? new ArrayList<IndexNewsModel.DataBean>() : indexNews;
    }

    public void setVersion(float version) {
        mVersion = version;
    }
}
