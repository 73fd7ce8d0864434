// Stand-in for ShareUtil (me.shaohui.shareutil.share.ShareListener): outcome of a share.
package me.shaohui.shareutil.share;

public abstract class ShareListener {

    public abstract void shareSuccess();

    public abstract void shareFailure(Exception e);

    public abstract void shareCancel();
}
