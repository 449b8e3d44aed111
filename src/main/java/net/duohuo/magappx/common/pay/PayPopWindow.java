/*
 * Builds its list of pay choices from the order's payWay values when constructed. A tap on a
 * choice marks the window answered, closes it and hands the order to MagPayer with that way's key,
 * so the callback gets onSuccess or onFail instead of onCancel. setPayCallBack must be called
 * before the window is dismissed, because the dismiss listener and every choice use that callback.
 */
package net.duohuo.magappx.common.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

/**
 * Shows an order's price and one choice per pay way that is on; a choice pays. Closing it without
 * a payment answer reports onCancel.
 */
public class PayPopWindow extends PopupWindow {

    PayInfo payInfo;
    MagPayer.PayCallBack payCallBack;
    /**
     * This is set just before a choice closes the window, so the dismiss listener can tell a
     * payment from a plain close.
     */
    boolean answered;

    public PayPopWindow(Activity activity, PayInfo payInfo) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_pay, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.payInfo = payInfo;
        ((TextView) getContentView().findViewById(R.id.price)).setText("¥" + payInfo.price);
        addWay("微信支付", "weixin", payInfo.payWay.weixin);
        addWay("支付宝", "alipay", payInfo.payWay.alipay);
        addWay("钱包", "wallet", payInfo.payWay.wallet);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!answered) {
                    payCallBack.onCancel();
                }
            }
        });
    }

    void addWay(String name, final String way, String value) {
        // For example, a wallet value of "0" or empty adds no choice, while "1" adds one.
        if (TextUtils.isEmpty(value) || "0".equals(value)) {
            return;
        }
        LinearLayout ways = getContentView().findViewById(R.id.ways);
        TextView choice = new TextView(ways.getContext());
        int padding = IUtil.dip2px(ways.getContext(), 12);
        choice.setPadding(padding, padding, padding, padding);
        choice.setText(name);
        choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is set before dismiss(), because dismiss runs the listener straight away
                // and would otherwise report onCancel.
                answered = true;
                dismiss();
                MagPayer.pay(payInfo, way, payCallBack);
            }
        });
        ways.addView(choice);
    }

    public void setPayCallBack(MagPayer.PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public void show(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
