// Stand-in for EasyPay: hands a payment to its channel. The channels here are billing stand-ins
// with no payment service behind them, so every payment ends unpaid.
package com.xgr.easypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class EasyPay {

    /** The failed code every stand-in channel answers with. */
    public static final int CODE_NOT_PAID = -1;

    public static <T extends IPayInfo> void pay(IPayStrategy<T> payWay, Activity activity, T payInfo, IPayCallback callback) {
        payWay.pay(activity, payInfo, callback);
    }

    /** Answers callback.failed on the main thread. */
    public static void answerUnpaid(final IPayCallback callback, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.failed(CODE_NOT_PAID, message);
                }
            }
        });
    }
}
