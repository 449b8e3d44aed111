/*
 * Shows a bottom sheet for buying greeting-card meal packs and hands the chosen pack to a purchase
 * request followed by a payment popup. The constructor reads the shared ChatHelloConfigPreference,
 * fills the header and inflates one equal-width card per meal entry, then preselects the first
 * card through cardClick. cardClick restyles every card and stores the tapped card's meal in
 * mealConfigBean, which the pay button posts to the server. A successful response sets isPaying
 * before the dialog closes, so dismiss reports onCancel to the caller only when no purchase got
 * that far.
 */
package net.duohuo.magappx.chat.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.chat.bean.ChatHelloConfigPreference;
import net.duohuo.magappx.common.dialog.MagBottomSheetDialog;
import net.duohuo.magappx.common.pay.MagPayer;
import net.duohuo.magappx.common.pay.PayInfo;
import net.duohuo.magappx.common.pay.PayPopWindow;

public class GreetCardBuyDialog extends MagBottomSheetDialog<Object> {

    LinearLayout cardLayout ;
    TextView payV ;
    /**
     * The meal of the currently highlighted card, taken from that card's view tag by cardClick;
     * the pay button does nothing while it is null.
     */
    ChatHelloConfigPreference.MealConfigBean mealConfigBean ;
    ChatCardBuyDialog.PayCallBack payCallBack;
    /**
     * Set once the purchase request succeeds, so that the dismiss() called right after opening the
     * payment popup does not also report a cancel.
     */
    boolean isPaying = false;

    public GreetCardBuyDialog(Context context, ChatCardBuyDialog.PayCallBack payCall) {
        super(context);
        setContentView(R.layout.dialog_greet_buy);
        this.payCallBack = payCall ;
        findViewById(R.id.question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ChatCardInstructionDialog(getActivity(),  true).show();
            }
        });
        // Icon, name, descriptions and the meal list all come from this one injected config
        // object, so every card reflects the same snapshot.
        ChatHelloConfigPreference chatHelloConfigPreference = Ioc.get(ChatHelloConfigPreference.class);
        FrescoImageView pic = findViewById(R.id.pic);
        TextView name = findViewById(R.id.name);
        TextView desc = findViewById(R.id.desc);
        TextView info = findViewById(R.id.info);
        cardLayout = findViewById(R.id.card_box);
        payV = findViewById(R.id.pay);
       
        pic.loadView(chatHelloConfigPreference.getIcon().url, R.color.image_def);
        name.setText(chatHelloConfigPreference.getName());
        desc.setText(chatHelloConfigPreference.getDialog_desc());
        info.setText("使用"+chatHelloConfigPreference.getName()+"可以解锁专属聊天");

        //屏幕宽度 48为两边边距之和 3为每行显示的个数
        int width = (IUtil.getDisplayWidth() -  IUtil.dip2px(getContext(),48))/3;

        // Each card gets a third of the screen width minus 48dp of margins, e.g. a 1080px screen
        // at density 3 gives (1080 - 144) / 3 = 312px per card.
        for (int i = 0; i < chatHelloConfigPreference.getMeal_config().size(); i++) {
            ChatHelloConfigPreference.MealConfigBean mealConfigBean = chatHelloConfigPreference.getMeal_config().get(i);
            View parent = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_greet_buy,null);
            cardLayout.addView(parent);
            View cardlayout = parent.findViewById(R.id.cardlayout);
            TextView name1 = parent.findViewById(R.id.card_name);
            TextView num = parent.findViewById(R.id.num);
            TextView unit = parent.findViewById(R.id.unit);
            TextView money = parent.findViewById(R.id.money);
            View padding = parent.findViewById(R.id.padding);

            name1.setText(mealConfigBean.name);
            num.setText(mealConfigBean.num+"");
            unit.setText("次");
            money.setText("¥"+mealConfigBean.price);

            // The spacer after a card is hidden only on the last card, so gaps appear between
            // cards but not after the final one.
            padding.setVisibility(i == chatHelloConfigPreference.getMeal_config().size() -1 ? View.GONE : View.VISIBLE);

            cardlayout.getLayoutParams().width = width;
            // The tag is what cardClick reads back to know which meal was chosen, so every
            // clickable card must carry its bean here.
            cardlayout.setTag(mealConfigBean);
            cardlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cardClick(view);
                }
            });
        }
        // Preselecting the first card sets mealConfigBean and the pay label before the user
        // touches anything; with an empty meal list nothing is selected and pay stays inert.
        if (cardLayout.getChildCount() > 0) {
            View cardlayout = cardLayout.getChildAt(0).findViewById(R.id.cardlayout);
            cardClick(cardlayout);
        }
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        payV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mealConfigBean == null) {
                    return;
                }
                Net net = Net.url(API.Chat.buyChatProps);
                // One unit of the selected meal is ordered; the meal id identifies the pack on the
                // server.
                net.param("chat_meal_id", mealConfigBean.id);
                net.param("num", 1);
                net.param("type", 1);
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        if (result.success()) {
                            // Must be set before dismiss() below, otherwise the overridden dismiss
                            // would fire payCallBack.onCancel for a purchase that is actually in
                            // progress.
                            isPaying = true;
                            // The same response data is parsed twice: once into PayInfo for the
                            // popup and once as raw JSON so the payWay block can be edited before
                            // being copied back.
                            PayInfo payInfo = JSONObject.parseObject(result.getData().toJSONString(), PayInfo.class);
                            JSONObject json= JSON.parseObject(result.getData().toJSONString());
                            JSONObject pay = SafeJsonUtil.getJSONObject(json, "payWay");
                            String by_app_secret = Ioc.get(SiteConfig.class).by_app_secret;
                            String cms_oc_tip = Ioc.get(SiteConfig.class).cms_oc_tip;

                            // The weixin and alipay entries take the site config values, falling
                            // back to "1" when those are empty.
                            pay.put("weixin",TextUtils.isEmpty(by_app_secret)?"1":by_app_secret);
                            pay.put("alipay",TextUtils.isEmpty(cms_oc_tip)?"1":cms_oc_tip);
                            // Wallet payment is added as 1 when the server sent no wallet entry,
                            // whether or not payWay itself was present.
                            if (json.containsKey("payWay")) {
                                if (!pay.containsKey("wallet")) {
                                    pay.put("wallet",1);
                                }
                            }else{
                                pay.put("wallet",1);
                                json.put("payWay",pay);
                            }
                            // The edited payWay map overrides whatever PayInfo parsed originally,
                            // so the popup sees the injected weixin, alipay and wallet values.
                            payInfo.setPayWay(JSONObject.parseObject(pay.toJSONString(), PayInfo.PayWayBean.class));
                            PayPopWindow payPopWindow = new PayPopWindow(getActivity(), payInfo);
                            payPopWindow.setPayCallBack(new MagPayer.PayCallBack() {
                                @Override
                                public void onSuccess() {
                                    if (payCallBack != null) {
                                        payCallBack.onSuccess();
                                    }
                                }

                                @Override
                                public void onFail(int errCode, String errMsg) {

                                }

                                @Override
                                public void onCancel() {
                                    // Only the cancel path is forwarded besides success; payment
                                    // failures are not passed to payCallBack.
                                    super.onCancel();
                                    if (payCallBack != null) {
                                        payCallBack.onCancel();
                                    }
                                }
                            });

                            payPopWindow.show(getActivity());
                            // The sheet closes as soon as the payment popup opens; because
                            // isPaying is already true this does not count as a cancel.
                            dismiss();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void bindView(Object o) {

    }

    public interface PayCallBack{
        public void onSuccess();
        void onFail(int code, String reMsg);
    }

    /**
     * Closing without a successful purchase request (close button, back, outside tap) reports
     * onCancel to the caller after the sheet is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (!isPaying) {
            if (payCallBack != null) {
                payCallBack.onCancel();
            }
        }
    }

    /**
     * Walks every inflated card and compares its card view with the clicked one by identity,
     * giving the match the checked backgrounds and link colour and all others the unchecked look;
     * the passed view must be one carrying a MealConfigBean tag.
     */
    public void cardClick(View view){
        for (int i = 0; i < cardLayout.getChildCount(); i++) {
            View parent = cardLayout.getChildAt(i);
            View cardlayout = parent.findViewById(R.id.cardlayout);
            boolean select = view == cardlayout;
            TextView name = parent.findViewById(R.id.card_name);
            TextView num = parent.findViewById(R.id.num);
            TextView unit = parent.findViewById(R.id.unit);
            TextView money = parent.findViewById(R.id.money);
            View padding = parent.findViewById(R.id.padding);

            cardlayout.setBackgroundResource(select ? R.drawable.bg_chat_greet_card_parent_checked :R.drawable.bg_chat_greet_card_parent_unchecked);
            name.setBackgroundResource(select ? R.drawable.bg_chat_greet_card_parent_top_checked : R.drawable.bg_chat_greet_card_parent_top_unchecked);

            money.setTextColor(select ?  ContextCompat.getColor(getContext(),R.color.link) : Color.parseColor("#B3B3B3"));
            num.setTextColor(select ? ContextCompat.getColor(getContext(),R.color.link) : ContextCompat.getColor(getContext(),R.color.grey_dark));
            unit.setTextColor(select ? ContextCompat.getColor(getContext(),R.color.link) : ContextCompat.getColor(getContext(),R.color.grey_dark));
        }
        mealConfigBean = (ChatHelloConfigPreference.MealConfigBean) view.getTag();
        // The pay button label always shows the price of the last selected meal.
        payV.setText("支付 "+mealConfigBean.price+" 元");
    }

}
