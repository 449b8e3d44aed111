/*
 * Runs one payment through PayService and turns its answer into a PayCallBack call.
 */
package net.duohuo.magappx.common.pay;

import stub.pay.PayService;

/**
 * Pays an order in a pay way through the payment service.
 */
public class MagPayer {

    public static void pay(PayInfo payInfo, String way, PayCallBack callBack) {
        String error = PayService.pay(payInfo.order_id, payInfo.price, way);
        // A null error means the payment went through; an error string goes to onFail with code
        // -1.
        if (error == null) {
            callBack.onSuccess();
        } else {
            callBack.onFail(-1, error);
        }
    }

    public abstract static class PayCallBack {
        public abstract void onSuccess();

        public abstract void onFail(int errCode, String errMsg);

        public void onCancel() {
        }
    }
}
