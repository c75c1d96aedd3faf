/*
 * Adapts a list of FAQ categories to plain TextViews, one per row. The row whose position equals
 * the selected index is highlighted with the UI colour, bold type and a white background. Because
 * views are recycled, every getView call resets all three styling properties. setSelectedId only
 * stores the index; the list shows it once its views are redrawn.
 */
package com.zaldavan.sdk.cservice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldavan.sdk.R;
import com.zaldavan.sdk.cservice.data.FaqTypeItem;
import com.zaldavan.sdk.cservice.userdata.GlobalData;

import java.util.List;

/**
 * 横屏时竖排的分类列表：显示分类名，选中的一项用主题色标出
 */
public class HorizonTabAdapter extends BaseAdapter {
    private final Context context;
    private final List<FaqTypeItem> types;
    /**
     * A list position, not an item id; 0 highlights the first row before anything is selected.
     */
    private int selectedId = 0;

    public HorizonTabAdapter(Context context, List<FaqTypeItem> types) {
        this.context = context;
        this.types = types;
    }

    /**
     * 选中项的位置
     */
    public void setSelectedId(int position) {
        this.selectedId = position;
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public FaqTypeItem getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            // 14dp in pixels, truncated by the int cast: at density 1.5 it is 21px. Padding and
            // gravity are set only on new views, since they never change.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                    context.getResources().getDisplayMetrics());
            tv.setPadding(padding, padding, padding, padding);
            tv.setGravity(Gravity.CENTER);
        }
        boolean selected = position == selectedId;
        tv.setText(getItem(position).type);
        tv.setTextColor(selected ? GlobalData.getUiColor() : context.getResources().getColor(R.color.css_color_text_gray));
        tv.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        tv.setBackgroundColor(selected ? Color.WHITE : Color.TRANSPARENT);
        return tv;
    }
}
