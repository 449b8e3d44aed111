/*
 * A search bar holding an EditText: pressing the keyboard's search key or the search button passes
 * the current text to a registered SearchCallback, and the clear button is shown only while the
 * field has text. The constructor inflates the layout and hands it to setView, and editText is
 * used right after that, so setView must have filled the bound fields before the listeners are
 * attached. bindView only replaces the hint and leaves any typed text alone.
 */
package net.duohuo.magappx.subscription.dataview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

/**
 * Description: 关注搜索
 */
public class SubscriptionSearchDataview extends DataView<String> {

    @BindView(net.duohuo.core.R.id.content)
    EditText editText;

    @BindView(R.id.search_clear)
    View clearV;

    /**
     * Null until setSearchCallback is called; searches made before then are dropped.
     */
    SearchCallback searchCallback;

    public SubscriptionSearchDataview(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_subscription_search, null);
        setView(view);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Passes null because there is no clicked view, and onSearch ignores its
                    // argument.
                    onSearch(null);
                }
                // Returning false lets the default handling of the editor action continue after
                // the search is sent.
                return false;
            }
        });
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every change, so typing "a" shows the clear button and deleting
                // back to empty hides it again.
                clearV.setVisibility(TextUtils.isEmpty(editText.getText().toString())?View.GONE:View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick(R.id.search)
    public void onSearch(View view) {
        if (searchCallback != null) {
            searchCallback.onSearch(editText.getText().toString());
        }
    }

    @OnClick(R.id.search_clear)
    public void onClear(View view) {
       // Setting empty text fires the text watcher, which then hides the clear button.
       editText.setText("");
    }

    @Override
    public void bindView(String s) {
        // Null or empty input keeps the previous hint.
        if (!TextUtils.isEmpty(s)) {
            editText.setHint(s);
        }
    }

    public interface SearchCallback {
        void onSearch(String text);
    }


    public void setSearchCallback(SearchCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    public EditText getEditText() {
        return editText;
    }

}
