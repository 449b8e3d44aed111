/*
 * A dialog whose content is one padded TextView, with either the greeting-card text or the
 * chat-card text. Tapping the text closes it.
 */
package net.duohuo.magappx.chat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.util.IUtil;

/**
 * The instructions of the chat cards (of the greeting card when greet), closed by a tap.
 */
public class ChatCardInstructionDialog extends Dialog {

    public ChatCardInstructionDialog(Activity activity, boolean greet) {
        super(activity);
        TextView text = new TextView(activity);
        // 16 dip of padding, converted to pixels for the device's density.
        int padding = IUtil.dip2px(activity, 16);
        text.setPadding(padding, padding, padding, padding);
        text.setText(greet ? "打招呼卡：每张可向一位未互相关注的用户发起一次专属聊天，购买后立即到账。" : "聊天卡：每张可解锁一次专属聊天，购买后立即到账。");
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(text);
    }
}
