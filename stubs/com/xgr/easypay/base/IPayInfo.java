// Stand-in for EasyPay's IPayInfo: the parameters one payment channel needs.
package com.xgr.easypay.base;

public interface IPayInfo {
}
