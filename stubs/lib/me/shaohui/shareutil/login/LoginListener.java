// Stand-in for ShareUtil (me.shaohui.shareutil.login.LoginListener): the app only names the type.
package me.shaohui.shareutil.login;

public abstract class LoginListener {
}
