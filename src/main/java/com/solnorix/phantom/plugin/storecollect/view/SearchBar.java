/*
 * Search input widget: it inflates a layout with an edit field, a clear icon and a search button,
 * styles them from XML attributes, and forwards user actions to one SearchListener. When the text
 * becomes empty the clear icon hides and onClear runs; the keyboard action or the button hides the
 * soft keyboard and calls onSearch with the raw, untrimmed text. Tapping the clear icon empties
 * the field, which runs the same empty-text path. Setters restyle the inner views after
 * construction, and with no listener set the views still react but nothing is called.
 */
package com.solnorix.phantom.plugin.storecollect.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnorix.admin.commons.listener.SimpleTextWatcher;
import com.solnorix.phantom.plugin.storecollect.R;
import com.solnorix.phantom.plugin.storecollect.StyleableIds;
import com.solnorix.phantom.plugin.storecollect.listener.SearchListener;

public class SearchBar extends FrameLayout {

    /**
     * Kept for the resource lookups the background setters make after construction.
     */
    private Context context = null;
    /**
     * Fetched once in initView and used to hide or toggle the soft keyboard.
     */
    private InputMethodManager inputMethodManager;
    private RelativeLayout searchLayout = null;
    private EditText searchEdit = null;
    private ImageView clearIcon = null;
    private TextView searchButton = null;
    /**
     * Null until setSearchListener; every callback checks it before calling.
     */
    private SearchListener listener = null;


    public SearchBar(Context context) {
        // Passes null attrs, so every styled value below falls back to its default.
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inflate(this.context, R.layout.search_bar, this);
        searchLayout = (RelativeLayout) findViewById(R.id.sv_layout);
        searchEdit = (EditText) findViewById(R.id.et_search);
        clearIcon = (ImageView) findViewById(R.id.iv_clear_search);
        searchButton = (TextView) findViewById(R.id.tv_search);
        bindListeners();
        // Attributes are read by position in the styleable array: 0 background color, 1 hint
        // color, 2 hint text, 3 text color, 4 text size, 5 input type, 6 search button visibility.
        TypedArray styledAttrs = this.context.obtainStyledAttributes(attrs, StyleableIds.Styleable.SearchBar);
        if (styledAttrs != null) {
            // Both branches apply the same values; they differ only in how default colors resolve,
            // with the themed Resources.getColor from M on and ContextCompat below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Resources.Theme theme = this.context.getTheme();
                searchLayout.setBackgroundColor(styledAttrs.getColor(0, getResources().getColor(R.color.mc4, theme)));
                // With no attribute 2, getString returns null and the field shows no hint.
                searchEdit.setHint(styledAttrs.getString(2));
                searchEdit.setHintTextColor(styledAttrs.getColor(1, getResources().getColor(R.color.ac7, theme)));
                searchEdit.setTextColor(styledAttrs.getColor(3, getResources().getColor(R.color.mc2, theme)));
                // Attribute 4 is read in pixels; 15sp is used when it is absent.
                searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, styledAttrs.getDimension(4,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics())));
                // Plain text input unless attribute 5 sets another input type.
                searchEdit.setInputType(styledAttrs.getInt(5, InputType.TYPE_CLASS_TEXT));
            } else {
                searchLayout.setBackgroundColor(styledAttrs.getColor(0, ContextCompat.getColor(this.context, R.color.mc4)));
                searchEdit.setHint(styledAttrs.getString(2));
                searchEdit.setHintTextColor(styledAttrs.getColor(1, ContextCompat.getColor(this.context, R.color.ac7)));
                searchEdit.setTextColor(styledAttrs.getColor(3, ContextCompat.getColor(this.context, R.color.mc2)));
                searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, styledAttrs.getDimension(4,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics())));
                searchEdit.setInputType(styledAttrs.getInt(5, InputType.TYPE_CLASS_TEXT));
            }
            // Mode 0, the default, shows the button, 1 hides it but keeps its space, and 2 removes
            // it from layout; any other value leaves it as inflated.
            switch (styledAttrs.getInt(6, 0)) {
                case 0:
                    searchButton.setVisibility(VISIBLE);
                    break;
                case 1:
                    searchButton.setVisibility(INVISIBLE);
                    break;
                case 2:
                    searchButton.setVisibility(GONE);
            }
            // Recycled after the last read; the array must not be touched afterwards.
            styledAttrs.recycle();
        }
    }

    /**
     * Wires four inputs: text changes drive the clear icon and onClear, while the keyboard action
     * and the button both submit.
     */
    private void bindListeners() {
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, so deleting the last character, tapping the clear icon
                // or setSearchText with null all hide the icon and call onClear.
                if (TextUtils.isEmpty(s.toString())) {
                    clearIcon.setVisibility(GONE);
                    if (null != listener) {
                        listener.onClear();
                    }
                } else {
                    clearIcon.setVisibility(VISIBLE);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A keyboard action (null event) or a key-down event triggers a search, and
                // returning true consumes it. Any other event returns false and falls to default
                // handling.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Hides the keyboard only while the input method is active.
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    if (null != listener) {
                        // Sends the text untrimmed, unlike getSearchText.
                        listener.onSearch(searchEdit.getText().toString());
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged above, which hides this icon and calls
                // onClear.
                searchEdit.setText("");
                searchEdit.requestFocus();
                // Focus moves to the field first, then toggleSoftInput flips the keyboard's
                // current state.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same keyboard and submit steps as the keyboard action, with no event check.
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (null != listener) {
                    listener.onSearch(searchEdit.getText().toString());
                }
            }
        });
    }

    public void setInputType(int type) {
        searchEdit.setInputType(type);
    }

    public void setInputHint(CharSequence hint) {
        searchEdit.setHint(hint);
    }

    public void setInputHintColor(int color) {
        searchEdit.setHintTextColor(color);
    }

    public void setInputTextColor(int color) {
        searchEdit.setTextColor(color);
    }

    /**
     * Takes sp, whereas the XML attribute is read in pixels; 15 here matches the XML default of
     * 15sp.
     */
    public void setInputTextSize(float size) {
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Expects a color resource id, not a color value, and resolves it through the context's
     * resources.
     */
    public void setSearchViewBackgroundColor(int resId) {
        searchLayout.setBackgroundColor(context.getResources().getColor(resId));
    }

    /**
     * Expects a drawable resource id resolved through the context's resources.
     */
    public void setSearchViewBackgroundDrawable(int resId) {
        searchLayout.setBackgroundDrawable(context.getResources().getDrawable(resId));
    }

    /**
     * Replaces every existing input filter with this one length filter.
     */
    public void setSearchTextMaxLength(int maxLength) {
        searchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * Trimmed, so "  tea " returns "tea" while onSearch got the spaces.
     */
    public String getSearchText() {
        return searchEdit.getText().toString().trim();
    }

    public void setSearchText(String text) {
        // Null and empty both end as empty text, which runs the clear path and onClear.
        if (!TextUtils.isEmpty(text)) {
            searchEdit.setText(text);
        } else {
            searchEdit.setText("");
        }
    }

}
