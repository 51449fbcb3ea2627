// Stand-in for EasyPay's AliPay channel: a billing stand-in with no payment behind it; every
// payment answers unpaid through the callback's failed path.
package com.xgr.alipay.alipay;

import android.app.Activity;

import com.xgr.easypay.EasyPay;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class AliPay implements IPayStrategy<AlipayInfoImpli> {

    @Override
    public void pay(Activity activity, AlipayInfoImpli payInfo, IPayCallback payCallback) {
        EasyPay.answerUnpaid(payCallback, "支付宝支付不可用，订单未支付");
    }
}
