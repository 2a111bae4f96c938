/*
 * A single-line search box that sends its trimmed text to an ISearchCallback from three triggers:
 * each text change while needListenTextChanged is true, the keyboard's search action, and clicks
 * on an attached view. It shows endDrawable at the end while text is present and clears the text
 * when that drawable is touched. The clear icon uses whatever endDrawable holds at the moment of a
 * text change, so setDrawableEnd should be called before the user types.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;

import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.CompoundDrawClickListener;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class SearchEditText extends AppCompatEditText {

    public Drawable endDrawable;

    /**
     * True by default; when false, typing no longer searches and only the search action and the
     * attached view trigger it.
     */
    public boolean needListenTextChanged;

    public ISearchCallback searchCallback;

    public SearchEditText(Context context) {
        super(context);
        this.needListenTextChanged = true;
        initView();
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.needListenTextChanged = true;
        initView();
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.needListenTextChanged = true;
        initView();
    }

    public void attachSearchView(View view) {
        if (view == null) {
            return;
        }
        // The search runs from CheckFastClickListener's click method; a null view is ignored.
        view.setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View v) {
                notifySearch();
            }
        });
    }

    public String getInfo() {
        Editable editable = getText();
        // Trimmed, so text of only spaces yields an empty string; null only when getText returns
        // null.
        return editable != null ? editable.toString().trim() : null;
    }

    public void notifySearch() {
        if (searchCallback != null) {
            searchCallback.search(getInfo());
        }
    }

    public void setDrawableEnd(@DrawableRes int resId) {
        this.endDrawable = ResourceUtil.getDrawable(resId);

        if (this.endDrawable != null) {
            // Sets bounds through ComnUtil with -1, -1, since setCompoundDrawables shows a
            // drawable only by its set bounds. The new drawable appears only on the next text
            // change.
            ComnUtil.setDrawBound(endDrawable, -1, -1);
        }
    }

    public void setNeedListenTextChanged(boolean needListenTextChanged) {
        this.needListenTextChanged = needListenTextChanged;
    }

    public final void initView() {
        setSingleLine(true);
        setMaxLines(1);
        addTextChangedListener(new TextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                if (!TextUtils.isEmpty(getText())) {
                    // Index 2 is the right-hand drawable; it is only set when absent, so a
                    // drawable replaced by setDrawableEnd while one is shown appears only after
                    // the text is cleared and typed again.
                    if (getCompoundDrawables()[2] == null) {
                        setCompoundDrawables(null, null, endDrawable, null);
                    }
                } else {
                    // Empty text removes all four compound drawables, not only the end one.
                    setCompoundDrawables(null, null, null, null);
                }
                // Runs after the icon update on every change, including the clear from the end
                // drawable, so clearing also reports an empty search.
                if (needListenTextChanged) {
                    notifySearch();
                }
            }
        });

        setOnTouchListener(new CompoundDrawClickListener() {
            @Override
            public void onClick(View v, int type) {
                // 2: the end drawable was clicked
                if (type == 2) {
                    // Null text empties the field, which fires the watcher above and hides the
                    // icon.
                    setText(null);
                }
            }
        });

        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only the search action; other actions return false so default handling
                // still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    notifySearch();
                    return true;
                }
                return false;
            }
        });
    }

    public interface ISearchCallback {
        void search(String info);
    }

    public void setSearchCallback(ISearchCallback searchCallback) {
        this.searchCallback = searchCallback;
    }
}
