/*
 * Lets the user pick a center point and a radius on a Baidu map and returns both to the calling
 * activity as extras. The center, mLatLngNew, is set by a location fix, a map drag (followed by a
 * reverse geocode), a pick from the nearby-POI dialog or an address geocode. Each of these clears
 * the map and redraws one circle of mRadius meters around the new center. The radius arrives and
 * leaves as a whole-kilometer diameter but is held in meters of radius. Reverse-geocode results
 * refill mPoiList, the list the POI dialog's adapter shows. initView must run before initListener,
 * because the listeners use the map, the searchers and the adapter it creates.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dranerix.R;
import com.dranerix.adapter.POIListAdapter;
import com.dranerix.app.App;
import com.dranerix.ui.base.BaseActivity;
import com.dranerix.util.NetUtils;
import com.dranerix.util.UIUtils;
import com.dranerix.widget.dialog.RxDialogSelectPOI;
import com.dranerix.widget.dialog.RxDialogSelectRadius;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class SelectMapActivity extends BaseActivity implements OnGetGeoCoderResultListener ,OnGetSuggestionResultListener{


    /**
     * Result code passed to every setResult call; the caller reads longitude, latitude and radius
     * from the extras under this code.
     */
    private static final int resultCode = 0;
    /** 返回**/
    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    /** 百度地图**/
    @Bind(R.id.bmapView)
    TextureMapView mBmapView;
    /** 半径**/
    @Bind(R.id.txt_radius)
    TextView mTxtRadius;
    /** 选择半径**/
    @Bind(R.id.arl_selectradius)
    RelativeLayout mArlSelectradius;
    /** 我的位置**/
    @Bind(R.id.img_mylocation)
    ImageView mImgMylocation;
    /** 完成**/
    @Bind(R.id.txt_complete)
    TextView mTxtComplete;
    /** 地址信息**/
    @Bind(R.id.txt_address)
    TextView mTxtAddress;

    @Bind(R.id.arl_address)
    RelativeLayout mArlAddress;
    /**搜索地址**/
    @Bind(R.id.edt_search)
    EditText mEdtSearch;
    @Bind(R.id.btn_search)
    Button mBtnSearch;


    /** 百度地图**/
    private BaiduMap mBaiduMap;
    /** 百度定位**/
    private LocationClient mLocationClient;
    /**
     * A single listener instance is registered on every LocationClient made here, so any fix goes
     * through the same recenter-and-result path.
     */
    private MyLocationListener mLocationListener = new MyLocationListener();
    /**
     * Position of the last successful fix; it is also copied into mLatLngNew.
     */
    private LatLng mLatLng;
    /**
     * Radius in meters, which is half the diameter in kilometers: 1500 m is shown as "3公里".
     * initData overwrites this default from the caller's extra.
     */
    private int mRadius = 1500;
    private BitmapDescriptor mCurrentMarker;
    private Marker mMarker;
    /**
     * Map status from the last finished drag or zoom.
     */
    private MapStatus mCurrentMapStatus;
    /**
     * Result intent created in initData. Both a location fix and the complete button write extras
     * into it and pass it to setResult.
     */
    private Intent mIntent;
    /**
     * The point that will be returned. A map drag, a POI pick, a geocode hit and a successful
     * location fix all overwrite it, whichever happens last. It stays null until one of them
     * happens.
     */
    private LatLng mLatLngNew;
    private Marker mMarkerClick;
    /**
     * Created on each tap of the address text when POIs exist, and dismissed by a POI pick.
     */
    private RxDialogSelectPOI mRxDialogSelectPOI;
    /**
     * Wraps the same mPoiList object, so clearing and refilling that list in place is what the
     * dialog shows.
     */
    private POIListAdapter mPOIListAdapter;
    /**
     * City from the last fix; it stays null until a fix arrives and is then passed to both geocode
     * and suggestion searches.
     */
    private String mCity;
    private LocationClientOption mOption;
    //搜索
    private GeoCoder mSearch = null;
    private SuggestionSearch mSuggestionSearch = null;
    /**
     * Filled in place by each reverse-geocode result and indexed by POI click positions, so it
     * must not be replaced with a new list object.
     */
    private List<PoiInfo> mPoiList = new ArrayList<> ();
    /**
     * Scratch list for the latest suggestion keys, rebuilt on each suggestion result.
     */
    private List<String> suggest = new ArrayList<> ();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_selectmap;
    }

    @Override
    public void initView() {
        super.initView();
        // The map must be fetched before any overlay, status or location call below, and before
        // initListener uses it.
        mBaiduMap = mBmapView.getMap();
        //不显示缩放按钮
        mBmapView.showZoomControls(false);
        // 14.5 is the zoom level that a fix, a POI pick and a geocode hit all return to.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14.5f));
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.mipmap.hongbao);

        // 开启定位图层
        mBaiduMap = mBmapView.getMap();
        // Turns on the my-location layer that setMyLocationData draws into; onStop turns it off
        // again.
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(mLocationListener);
        // 设置定位的相关配置
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        // bd09ll is the coordinate type the Baidu map expects, so fixes can be drawn without
        // conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A scan span of 0 asks for a single fix, so onReceiveLocation runs once per start.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        // Starts the one-shot request; its fix centers the map and sets a provisional result
        // before the user does anything.
        mLocationClient.start();

        //初始化搜索
        mSearch = GeoCoder.newInstance();
        // Geocode and reverse-geocode answers both come back to this activity's onGet…Result
        // methods.
        mSearch.setOnGetGeoCodeResultListener(this);
        mSuggestionSearch = SuggestionSearch.newInstance();
        // Suggestion answers come back to onGetSuggestionResult.
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        //初始化Adapter
        mPOIListAdapter = new POIListAdapter(this,mPoiList);
    }

    @Override
    public void initData() {
        super.initData();
        mIntent = new Intent();
        // The caller must supply extras with an int "radius" in kilometers of diameter. Example: 3
        // gives 3 * 1000 / 2 = 1500 m. A missing key reads as 0, so mRadius becomes 0. Values
        // other than 1, 3 and 5 match no case and leave the label unchanged.
        mRadius = getIntent().getExtras().getInt("radius") * 1000 / 2;
        switch (mRadius) {
            case 500:
                mTxtRadius.setText("1公里");
                break;
            case 1500:
                mTxtRadius.setText("3公里");
                break;
            case 2500:
                mTxtRadius.setText("5公里");
                break;
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        //返回
        mImgToolbarBack.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // Finishes without setting a new result, so the caller gets whatever the last
                // location fix passed to setResult, if any fix came.
                finish ();
            }
        });

        //地图拖动
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

                // clear removes every overlay, so the old circle must be drawn again around the
                // new center below.
                mBaiduMap.clear();
                //获得地图的状态信息
                mCurrentMapStatus = mapStatus;

                // The new center is the midpoint of the visible bounds after a drag or zoom ends.
                mLatLngNew = new LatLng(mapStatus.bound.getCenter().latitude,mapStatus.bound.getCenter().longitude);
                //圆形
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(mLatLngNew).radius(mRadius)
                        .fillColor(getResources().getColor(R.color.mapcirle));

                mBaiduMap.addOverlay(circleOptions);

                //获取地址
                if (mLatLngNew != null) {
                    // The reply goes to onGetReverseGeoCodeResult, which updates the address line
                    // and the nearby-POI list.
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mLatLngNew)
                            .newVersion(1));
                }
            }
        });


        //选择半径
        mArlSelectradius.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each of the three options sets mRadius, redraws the circle around the current
                // center, updates the label and closes the dialog.
                final RxDialogSelectRadius rxDialogSelectRadius = new RxDialogSelectRadius (SelectMapActivity.this);
                TextView tv_radius1 = rxDialogSelectRadius.getTvRadius1();
                TextView tv_radius3 = rxDialogSelectRadius.getTvRadius3();
                TextView tv_radius5 = rxDialogSelectRadius.getTvRadius5();
                tv_radius1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no center yet, the tap does nothing and the dialog stays open.
                        if(mLatLngNew !=null) {
                            // A 500 m radius is a 1 km diameter, and it is returned as 500 * 2 /
                            // 1000 = 1.
                            mRadius = 500;
                            mBaiduMap.clear();
                            CircleOptions circleOptions = new CircleOptions();
                            circleOptions.center(mLatLngNew)
                                    .radius(mRadius)
                                    .fillColor(getResources().getColor(R.color.mapcirle));
                            mBaiduMap.addOverlay(circleOptions);
                            mTxtRadius.setText("1公里");
                            rxDialogSelectRadius.dismiss();
                        }
                    }
                });
                tv_radius3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mLatLngNew !=null) {
                            // A 1500 m radius is returned as 3.
                            mRadius = 1500;
                            mBaiduMap.clear();
                            CircleOptions circleOptions = new CircleOptions();
                            circleOptions.center(mLatLngNew)
                                    .radius(mRadius)
                                    .fillColor(getResources().getColor(R.color.mapcirle));
                            mBaiduMap.addOverlay(circleOptions);
                            mTxtRadius.setText("3公里");
                            rxDialogSelectRadius.dismiss();
                        }
                    }
                });

                tv_radius5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mLatLngNew !=null){
                            // A 2500 m radius is returned as 5.
                            mRadius = 2500;
                            mBaiduMap.clear();
                            CircleOptions circleOptions = new CircleOptions();
                            circleOptions.center(mLatLngNew)
                                    .radius(mRadius)
                                    .fillColor(getResources().getColor(R.color.mapcirle));
                            mBaiduMap.addOverlay(circleOptions);
                            mTxtRadius.setText("5公里");
                            rxDialogSelectRadius.dismiss();
                        }
                    }
                });
                rxDialogSelectRadius.show();
            }
        });

        //定位到我的位置
        mImgMylocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new one-shot client is made only when the network check passes; its fix
                // recenters the map through the shared listener.
                if(NetUtils.isConnectedAndToast(SelectMapActivity.this)){
                    // This replaces the client reference, so onStop stops whichever client was
                    // made last.
                    mLocationClient = new LocationClient(SelectMapActivity.this);
                    mLocationClient.registerLocationListener(mLocationListener);
                    // 设置定位的相关配置
                    LocationClientOption option = new LocationClientOption();
                    option.setOpenGps(true); // 打开gps
                    option.setCoorType("bd09ll"); // 设置坐标类型
                    option.setScanSpan(0);
                    option.setIsNeedAddress(true);
                    option.setIsNeedAddress(true);
                    mLocationClient.setLocOption(option);
                    mLocationClient.start();

                }
            }
        });

        //完成
        mTxtComplete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a center (no fix, drag, pick or search yet) the tap does nothing, as on
                // the radius dialog.
                if (mLatLngNew == null) {
                    return;
                }
                mIntent.putExtra("longitude", mLatLngNew.longitude);
                mIntent.putExtra("latitude", mLatLngNew.latitude);
                // Converts back to a kilometer diameter with integer math: 1500 * 2 / 1000 = 3.
                mIntent.putExtra("radius", mRadius*2/1000);
                // This overwrites any result that an earlier location fix set, so the returned
                // point is the one currently shown.
                setResult(resultCode,mIntent);
                finish();
            }
        });

        //点击附近地址
        mTxtAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The list is empty until a reverse geocode with POIs has arrived; the list is
                // cleared each time a result comes back.
                if(mPoiList.size()>0) {
                    mRxDialogSelectPOI = new RxDialogSelectPOI(SelectMapActivity.this);
                    mRxDialogSelectPOI.getRecyclerView().setAdapter(mPOIListAdapter);
                    mRxDialogSelectPOI.show();
                }else{
                    UIUtils.showToast("附近暂无数据");
                }
            }
        });

        //点击地址
        mPOIListAdapter.setOnItemClickListener(new POIListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //设置选择的地址
                mTxtAddress.setText(mPoiList.get(position).address+mPoiList.get(position).name);
                //获取选中地址的经纬度
                LatLng ptCenter = mPoiList.get(position).location;
                // A picked POI becomes the returned center.
                mLatLngNew = ptCenter;
                mBaiduMap.clear();
                //圆形
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(ptCenter).radius(mRadius)
                        .fillColor(getResources().getColor(R.color.mapcirle));

                mBaiduMap.addOverlay(circleOptions);
                // The dialog exists here because items can only be clicked while it is shown.
                mRxDialogSelectPOI.dismiss();
                //设置地图状态
                MapStatus mapStatus = new MapStatus.Builder().target(ptCenter).zoom(14.5f).build();
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            }
        });

        //搜索地址
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = mEdtSearch.getText().toString().trim();
                // The city is null until a fix arrives. The answer comes back asynchronously to
                // onGetGeoCodeResult.
                mSearch.geocode(new GeoCodeOption().city(mCity).address(address));
            }
        });

        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Suggestions are requested only for non-empty text, so clearing the field sends
                // no request.
                if (s.length() > 0) {
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                            .keyword(s.toString())
                            .city(mCity));
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view has to follow the activity's pause and resume.
        mBmapView.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
        mBmapView.onResume();  //在activity执行onResume时执行mMapView. onResume (), 实现地图生命周期管理
    }

    /**
     * 初始化定位
     */
    private void initLocation(){
        mLocationClient = new LocationClient(this);
        //设置定位条件
        mLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mLocationListener);    //注册监听函数
        mOption = new LocationClientOption();

        //设置定位模式：高精度
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置返回经纬度坐标类型：百度经纬度坐标
        mOption.setCoorType("bd09ll");

        //设置发起定位请求的间隔，0代表单次定位
        mOption.setScanSpan(0);

        //需要地址信息
        mOption.setIsNeedAddress(true);

        //使用gps
        mOption.setOpenGps(true);

        //GPS有效时输出GPS结果
        mOption.setLocationNotify(true);

        //需要位置语义化结果
        mOption.setIsNeedLocationDescribe(true);

        //需要POI结果
        mOption.setIsNeedLocationPoiList(true);

        //stop时不保留定位进程
        mOption.setIgnoreKillProcess(false);

        //设置是否收集Crash信息
        mOption.SetIgnoreCacheException(false);

        //不使用GPS仿真结果
        mOption.setEnableSimulateGps(false);

        mLocationClient.setLocOption(mOption);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A failed search shows a toast and leaves the center, circle and address unchanged.
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            UIUtils.showToast("抱歉，未能找到结果");
            return;
        }
        LatLng ptCenter = geoCodeResult.getLocation();
        mLatLngNew = ptCenter;
        // Clears the old circle before drawing one around the geocoded point.
        mBaiduMap.clear();
        //圆形
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(ptCenter).radius(mRadius)
                .fillColor(getResources().getColor(R.color.mapcirle));

        mBaiduMap.addOverlay(circleOptions);
        //设置地图位置
        MapStatus mapStatus = new MapStatus.Builder().target(ptCenter).zoom(14.5f).build();
        // Recenters the map on the found point at the shared zoom of 14.5.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        //获取地址
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter)
                .newVersion(1));
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // The list is cleared first, so a result without POIs leaves it empty and the address tap
        // shows the no-data toast.
        mPoiList.clear();
        List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
        if(poiList!=null&&poiList.size()>0){
            mPoiList.addAll(poiList);
        }
        // An empty address keeps the previous text rather than blanking the line.
        if (!TextUtils.isEmpty(reverseGeoCodeResult.getAddress())) {
            mTxtAddress.setText(reverseGeoCodeResult.getAddress());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this call binds them to the content view.
        ButterKnife.bind (this);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // Without suggestions, the previous list and any shown toast are left as they were.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            return;
        }
        suggest.clear();
        for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
            // Entries with a null key are skipped.
            if (info.key != null)
                suggest.add(info.key);
        }
        if (!suggest.isEmpty()) {
            // Only the first suggestion is shown, as a toast.
            UIUtils.showToast(suggest.get(0) + "");
        }
    }

    /**
     * 定位SDK监听函数
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A failed fix (GPS off, no network or no permission) comes with Baidu's 4.9E-324
            // coordinates: it leaves the center, the address and the result as they were.
            if (location.getLatitude() == Double.MIN_VALUE && location.getLongitude() == Double.MIN_VALUE) {
                return;
            }
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getRadius()).latitude(location.getLatitude())

                    .longitude(location.getLongitude()).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
            MyLocationConfiguration config = mBaiduMap
                    .getLocationConfiguration();
            //自定义修改定位精度圈颜色
            config.accuracyCircleFillColor = 0x00FFFF88;
            config.accuracyCircleStrokeColor = 0x00FFFF88;
            mBaiduMap.setMyLocationConfiguration(config);
            // Removes the previous circle before drawing the new one around the fix.
            mBaiduMap.clear();
            //参数设为全局变量 供给地图其它模块使用
            mLatLng = new LatLng(location.getLatitude(), location.getLongitude());

            // The fix becomes the returned center, replacing any earlier drag, pick or search.
            mLatLngNew = mLatLng;
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(mLatLng).zoom(14.5f);
            // The move is animated, unlike the instant setMapStatus used for POI picks and geocode
            // hits.
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            //圆形
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(mLatLng).radius(mRadius)
                    .fillColor(getResources().getColor(R.color.mapcirle));

            mBaiduMap.addOverlay(circleOptions);

            //设置详细地址
            mTxtAddress.setText(location.getAddrStr());
            //获取定位城市
            mCity = location.getCity();
            mIntent.putExtra("longitude", mLatLng.longitude);
            mIntent.putExtra("latitude", mLatLng.latitude);
            mIntent.putExtra("radius", mRadius*2/1000);
            // The result is set at once, so leaving by the back arrow after a fix still returns
            // this point and radius. The radius goes out as a diameter in km, for example 2500
            // gives 5.
            setResult(resultCode,mIntent);

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        //关闭图层定位
        mBaiduMap.setMyLocationEnabled(false);
        mLocationClient.stop();

    }

    @Override
    public void onDestroy() {
        // The map view is destroyed together with the activity.
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mBmapView.onDestroy();
    }

    /**
     * Handles the answer to a location-permission request that uses code 200; answers with any
     * other code are ignored.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // When the permission is granted, it turns the location layer back on and starts the
            // current client for a new fix.
            if (requestCode == 200) {
                // 权限申请成功回调。
                mBaiduMap.setMyLocationEnabled(true);
                mLocationClient.start();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调，重新申请。
            if (requestCode == 200) {
                // Each denial sends the same request again with this same listener, so it keeps
                // asking until the permission is granted.
                AndPermission.with(App.getContext())
                        .requestCode(200)
                        .permission("android.permission.ACCESS_FINE_LOCATION")
                        //添加监听回调
                        .callback(listener)
                        .start();
            }

        }
    };


}
