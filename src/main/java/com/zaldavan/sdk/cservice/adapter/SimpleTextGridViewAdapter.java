/*
 * Shows each FAQ item's title in a padded, vertically centred TextView, reusing recycled views; a
 * null list counts as empty.
 */
package com.zaldavan.sdk.cservice.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldavan.sdk.R;
import com.zaldavan.sdk.cservice.data.FaqItem;

import java.util.List;

/**
 * 常见问题标题列表；没有标题的（补位用的）项显示为空白
 */
public class SimpleTextGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<FaqItem> faqs;

    public SimpleTextGridViewAdapter(Context context, List<FaqItem> faqs) {
        this.context = context;
        this.faqs = faqs;
    }

    @Override
    public int getCount() {
        return faqs == null ? 0 : faqs.size();
    }

    @Override
    public FaqItem getItem(int position) {
        return faqs.get(position);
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
            // 12dp converted to pixels for this screen, e.g. 36px at density 3; it is set only on
            // new views because it is the same for every row.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            tv.setPadding(padding, padding, padding, padding);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(context.getResources().getColor(R.color.css_color_text_dark));
        }
        String title = getItem(position).title;
        // The text is set on every call because a recycled view still holds the text of the row it
        // showed before.
        tv.setText(title == null ? "" : title);
        return tv;
    }
}
