// Stand-in for RxTools (com.vondear.rxtools.module.wechat.share.WechatShareModel): the app only names the type.
package com.vondear.rxtools.module.wechat.share;

public class WechatShareModel {
}
