/*
 * Holds the endpoint addresses the app calls, as string constants. Nearly all are built by
 * appending a path to SERVER, so changing that base moves every one of them at once; the two
 * geocoding endpoints are absolute and stand apart. These static final fields are built only from
 * literals and other constants, so the compiler inlines them into callers. Code that uses them
 * must be recompiled to see a changed value.
 */
package com.dranerix.util;

/**
 * 放置URL接口
 */

public class Urls {
    /**
     * Must end with a slash, because every appended path starts without one; dropping it would
     * fuse the host and the first path segment.
     */
    public static final String SERVER = "https://app-server.example/";
    public static final String URL_LOGIN = SERVER + "api/v1/login"; // 登陆
    public static final String URL_UPLOAD = SERVER + "api/v1/upload"; // 上传图片
    /**
     * A separate endpoint from URL_UPLOAD, differing by the plural path segment, not an alias of
     * it.
     */
    public static final String URL_UPLOADS = SERVER + "api/v1/uploads";
    public static final String URL_IDAUTH = SERVER + "api/v1/idauth";// 实名认证
    public static final String URL_USERINFO = SERVER + "api/v1/userinfo";//用户信息
    public static final String URL_USEREDIT = SERVER + "api/v1/useredit";//用户信息编辑
    public static final String URL_RANDTAGS = SERVER + "api/v1/randtags";
    public static final String URL_OTHERUSERINFO = SERVER + "api/v1/otheruserinfo";// 他人信息
    public static final String URL_BOSS = SERVER + "api/v1/boss";//是不是房主
    public static final String URL_ADDBOSS = SERVER + "api/v1/addboss";//设置房主
    public static final String URL_ISMATCH = SERVER + "api/v1/ismatch";
    public static final String URL_ADDFOLLOW = SERVER + "api/v1/addfollow";//关注房主
    public static final String URL_CANCELFOLLOW = SERVER + "api/v1/cancelfollow";//取消关注房主
    public static final String URL_BOARD = SERVER + "api/v1/board";
    public static final String URL_MYPUBLISH = SERVER + "api/v1/mypublish";//我发布的房间
    public static final String URL_REDPACKT = SERVER + "api/v1/redpackt";
    public static final String URL_GETREDPACKT = SERVER + "api/v1/getredpackt";
    public static final String URL_ALLREDPACKT = SERVER + "api/v1/allredpackt";
    public static final String URL_REDPACKTDETAIL = SERVER + "api/v1/redpacktdetail";
    public static final String URL_TRANSTOACCOUNT =  SERVER + "api/v1/transtoaccount";//转账
    /**
     * The path segment is remessage2 while the constant name lacks the 2, so search by path when
     * matching this constant to server routes.
     */
    public static final String URL_REMESSAGE =  SERVER + "api/v1/remessage2";//修改为已读
    public static final String URL_ACCEPTANDSENDREDPACKET = SERVER + "api/v1/acceptAndSendRedPacket";
    public static final String URL_RECHARGE = SERVER + "api/v1/recharge";//充值
    public static final String URL_MYFOLLOW = SERVER + "api/v1/myfollow";//关注列表.
    public static final String URL_BOSSMONEYLIST = SERVER + "api/v1/bossmoneylist";
    public static final String URL_GETVERSION = SERVER + "api/v1/getversion";
    public static final String URL_SETPAYPW = SERVER + "api/v1/setpaypwd";
    public static final String URL_USEFROZENMONEY = SERVER + "api/v1/usefrozenmoney";
    public static final String URL_MYFANS = SERVER + "api/v1/myFans";
    public static final String URL_GETTICKT = SERVER + "api/v1/gettickt";
    public static final String URL_TICKETLIST = SERVER + "api/v1/myticketlist";
    public static final String URL_FIRSTTICKETS = SERVER + "api/v1/firstticket";
    public static final String URL_MYMONEY = SERVER + "api/v1/mymoney";
    public static final String URL_VERIFYLOGIN = SERVER + "api/v1/verifyLogin";
    /**
     * Several paths use camelCase, such as userDetails and friendAdd. Copy paths exactly as
     * written rather than deriving them from the upper-case constant names.
     */
    public static final String URL_USERDETAIL = SERVER + "api/v1/userDetails";
    public static final String URL_REMESSAGELIST = SERVER + "api/v1/redmessagelist";
    public static final String URL_WANTTOBEFRIENDS = SERVER + "api/v1/friendAdd";//加好友
    public static final String URL_AGREETOBEFRIEND = SERVER + "api/v1/friendIsAgree";//是否同意好友申请
    public static final String URL_MYFRIENDLIST = SERVER + "api/v1/friendMyList";//好友列表
    public static final String URL_SEARCHFRIENDS = SERVER + "api/v1/friendSearch";//查找好友
    public static final String URL_KINDCHOSE = SERVER + "api/v1/classifyList";
    /**
     * An absolute address on another host, not built from SERVER, so changing SERVER leaves it
     * untouched.
     */
    public static final String URL_TENCENT = "http://apis.map.qq.com/ws/geocoder/v1";
    /**
     * Also absolute and independent of SERVER, like the entry above.
     */
    public static final String URL_SEARCHCITY = "http://api.map.baidu.com/geocoder";
    public static final String URL_SENDMESSAGE = SERVER + "api/v1/message";//发送通知公告
    public static final String URL_MYNOTICELIST = SERVER + "api/v1/userMyFocusList";
    public static final String URL_WANTTOBENOTICE = SERVER + "api/v1/userFocus";
    public static final String URL_FORGET = SERVER + "api/v1/forget";//忘记密码
    public static final String URL_SENDCODE = SERVER + "api/v1/identify";//获取验证码
    public static final String URL_REGISTER = SERVER + "api/v1/reg";//注册
    /**
     * Sits under index/message instead of the versioned api prefix the other SERVER paths share,
     * so a global replace of that prefix would not reach it.
     */
    public static final String URL_SYSTEMNOTIFICATION = SERVER + "index/message/systemList";//系统消息
    public static final String URL_SEARCHVOTELIST = SERVER + "api/v1/searchvotelist";//搜索投票
    public static final String URL_VOTE = SERVER + "api/v1/vote";//投票
    public static final String URL_VOTELIST = SERVER + "api/v1/votelist";//投票列表
    public static final String URL_ADDVOTE = SERVER + "api/v1/addvote";
    public static final String URL_ADDCALLBACK = SERVER + "api/v1/addcallback";
    public static final String URL_NOTIFICATION =SERVER + "api/v1/userRedPacketCommentCount";//通知业务接口
    public static final String URL_MYMONEYLOG =SERVER + "api/v1/mymoneylog";//余额明细接口
    public static final String URL_GETINDEXNEWS =SERVER + "api/v1/getindexnews";//资讯获取接口列表
    public static final String URL_MYDY=SERVER + "api/v1/myRedPacketCommentList";//我的评论列表接口
}
