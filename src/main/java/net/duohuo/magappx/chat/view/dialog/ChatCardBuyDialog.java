package net.duohuo.magappx.chat.view.dialog;

/**
 * Buying chat cards; only its callback is used.
 */
public class ChatCardBuyDialog {

    /**
     * The caller hears one of these two outcomes.
     */
    public interface PayCallBack {
        void onSuccess();

        void onCancel();
    }
}
