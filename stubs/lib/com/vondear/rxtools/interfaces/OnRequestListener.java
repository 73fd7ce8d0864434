// Stand-in for RxTools (com.vondear.rxtools.interfaces.OnRequestListener): result of a request such as a payment.
package com.vondear.rxtools.interfaces;

public interface OnRequestListener {

    void onSuccess(String s);

    void onError(String s);
}
