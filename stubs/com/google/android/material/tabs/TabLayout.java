/*
 * A LinearLayout of equal-width tabs that never scrolls, unlike the material TabLayout, which is a
 * HorizontalScrollView; text colours start as gray and black and the indicator as black, not from
 * the theme.
 */
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the material library's TabLayout (not resolvable by Maven here): a small working
 * tab strip. A row of text tabs, the first added one selected, a tap selects a tab, a line in the
 * indicator colour under the selected tab, and the selection listeners the code adds.
 */
public class TabLayout extends LinearLayout {

    private final List<Tab> tabs = new ArrayList<>();
    private final List<BaseOnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private Tab selectedTab;
    private int normalTextColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;

    public TabLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only LinearLayout, so no tab settings such as the indicator colour are
     * read from XML, unlike the material TabLayout.
     */
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.BLACK);
    }

    public Tab newTab() {
        return new Tab();
    }

    /** Appends the tab; the first tab added becomes the selected one. */
    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (selectedTab == null) {
            selectTab(tab);
        } else {
            updateTabColors();
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void addOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        normalTextColor = normalColor;
        selectedTextColor = selectedColor;
        updateTabColors();
    }

    private void selectTab(Tab tab) {
        Tab previous = selectedTab;
        List<BaseOnTabSelectedListener> current = new ArrayList<>(listeners);
        if (previous == tab) {
            for (BaseOnTabSelectedListener listener : current) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        updateTabColors();
        invalidate();
        if (previous != null) {
            for (BaseOnTabSelectedListener listener : current) {
                listener.onTabUnselected(previous);
            }
        }
        for (BaseOnTabSelectedListener listener : current) {
            listener.onTabSelected(tab);
        }
    }

    private void updateTabColors() {
        for (Tab tab : tabs) {
            tab.view.setTextColor(tab == selectedTab ? selectedTextColor : normalTextColor);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectedTab != null) {
            // The indicator: a line 2dp high along the bottom of the selected tab.
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(selectedTab.view.getLeft(), getHeight() - height,
                    selectedTab.view.getRight(), getHeight(), indicatorPaint);
        }
    }

    public class Tab {
        private final TextView view;
        private int position = -1;

        Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public CharSequence getText() {
            return view.getText();
        }

        /** The tab's index in the strip, or -1 before it is added. */
        public int getPosition() {
            return position;
        }

        /**
         * Selects even a tab never added to this strip, which the material TabLayout refuses with
         * an IllegalArgumentException.
         */
        public void select() {
            selectTab(this);
        }
    }

    public interface BaseOnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public interface OnTabSelectedListener extends BaseOnTabSelectedListener {
    }
}
