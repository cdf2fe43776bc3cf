// Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView, not served by
// Maven Central): a dialog with up to three linked lists; choosing in one list refills the next ones, and
// the confirm button reports the chosen positions.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Shows a Dialog of up to three linked ListViews in which a tap picks a row, whereas the library
 * draws scrolling wheels and by default lays them over the activity's decor view rather than in a
 * dialog. A tap goes through select, which zeroes the columns to its right, and then refresh,
 * which refills those lists and clamps each stored position into its list. The confirm button
 * reports the positions held in selected.
 */
public class OptionsPickerView<T> {
    private static final int TEXT_COLOR_OUT = 0xFFA8A8A8;

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int textColorCenter;
    private final int contentTextSize;
    private final Dialog dialog;
    private final ListView[] columns = new ListView[3];
    private final int[] selected = new int[3];

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText,
                             int dividerColor, int textColorCenter, int contentTextSize) {
        this.context = context;
        this.listener = listener;
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = new TextView(context);
        title.setText(titleText);
        title.setGravity(Gravity.CENTER);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OptionsPickerView.this.listener != null) {
                    // The library passes the clicked confirm button as the last argument, while
                    // this stub always passes null.
                    OptionsPickerView.this.listener.onOptionsSelect(selected[0], selected[1], selected[2], null);
                }
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout lists = new LinearLayout(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, context.getResources().getDisplayMetrics());
        for (int i = 0; i < 3; i++) {
            final int column = i;
            ListView list = new ListView(context);
            list.setDivider(new ColorDrawable(dividerColor));
            list.setDividerHeight(1);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    select(column, position);
                }
            });
            columns[i] = list;
            lists.addView(list, new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(lists);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** options2Items.get(i) belongs to options1Items.get(i); options3Items.get(i).get(j) to options2Items.get(i).get(j). */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        // The choice is reset to the first items here, whereas the library keeps positions given
        // earlier through setSelectOptions and applies them once the picker has data.
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refresh(0);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void select(int column, int position) {
        selected[column] = position;
        for (int i = column + 1; i < 3; i++) {
            selected[i] = 0;
        }
        refresh(column);
    }

    /** Refills the lists from column on, keeping each choice inside its list. */
    private void refresh(int column) {
        for (int i = column; i < 3; i++) {
            List<?> items = itemsOf(i);
            ListView list = columns[i];
            list.setVisibility(items == null ? View.GONE : View.VISIBLE);
            if (items == null) {
                selected[i] = 0;
                continue;
            }
            selected[i] = Math.max(0, Math.min(selected[i], items.size() - 1));
            list.setAdapter(new ColumnAdapter(items, i));
            list.setSelection(selected[i]);
        }
    }

    /** The items of a column for the choices made to its left, or null when the column is unused. */
    private List<?> itemsOf(int column) {
        switch (column) {
            case 0:
                return options1Items;
            case 1:
                return options2Items == null ? null : at(options2Items, selected[0]);
            default:
                if (options3Items == null) {
                    return null;
                }
                List<List<T>> cities = at(options3Items, selected[0]);
                return cities == null ? Collections.emptyList() : at(cities, selected[1]);
        }
    }

    private static <E> E at(List<E> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private class ColumnAdapter extends BaseAdapter {
        private final List<?> items;
        private final int column;

        ColumnAdapter(List<?> items, int column) {
            this.items = items == null ? Collections.emptyList() : items;
            this.column = column;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            Object item = items.get(position);
            text.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
            text.setTextColor(position == selected[column] ? textColorCenter : TEXT_COLOR_OUT);
            text.setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            text.setPadding(pad, pad, pad, pad);
            return text;
        }
    }
}
