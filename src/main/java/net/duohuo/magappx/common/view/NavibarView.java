package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.duohuo.magapp.R;

/**
 * The title bar of a home tab; a tap on it calls its ScollerTopCallback.
 */
public class NavibarView extends TextView {

    ScollerTopCallback scollerTopCallback;

    public NavibarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (scollerTopCallback != null) {
                    // A tap does nothing until a callback is set.
                    scollerTopCallback.scollToTop();
                }
            }
        });
    }

    /**
     * Shows the title of home tab position on the bar's own background.
     */
    public void setData(int position) {
        String[] titles = getResources().getStringArray(R.array.home_tab_titles);
        // A position out of range shows no title instead of throwing.
        setText(position >= 0 && position < titles.length ? titles[position] : "");
        // The background is set back to white on every call.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    public void setScollerToTopCallback(ScollerTopCallback scollerTopCallback) {
        this.scollerTopCallback = scollerTopCallback;
    }
}
