/*
 * Renders an ArrayList of CityBean into item_selector_city rows with a city name and a letter
 * header. The header shows the uppercased first pinyin character only when it differs from the
 * previous item's, so grouping is correct only if the list is ordered by pinyin. A click on the
 * name view passes that view and the bound position to the listener's onItemLongClick.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.CityBean;
import com.nornelin.callback.OnItemLongClickListener;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Held by reference; a null list gives a count of 0.
     */
    private ArrayList<CityBean> cities;

    /**
     * Read when a name is clicked, not captured at bind, so it must be set before the first click.
     */
    private OnItemLongClickListener cityClickListener;

    public CityAdapter(Context context, ArrayList<CityBean> l) {
        this.cities = l;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((CityAdapter.CityViewHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    @NonNull
    public CityViewHolder newViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_selector_city, viewGroup, false);
        return new CityViewHolder(v);
    }

    public void bindViewHolder(@NonNull CityViewHolder myViewHolder, final int position) {
        myViewHolder.position = position;

        CityBean c = cities.get(position);
        myViewHolder.tv_contact_name.setText(c.getName());
        String all_pinyin = c.getPinyin();
        // Needs a non-empty pinyin: charAt(0) throws StringIndexOutOfBoundsException for an empty
        // string and NullPointerException for null. The previous item must meet the same rule.
        String first_alphabet = all_pinyin.charAt(0) + "";

        // Show the initial letter only at the first city of each letter group
        if (position > 0) {
            // Only first characters are compared, and equals is case-sensitive. After "baoding",
            // "beijing" hides its header. After "anqing", it shows "B". A "b" following a "B"
            // counts as a new group.
            CityBean previous = cities.get(position - 1);
            String fz = previous.getPinyin().charAt(0) + "";
            if (first_alphabet.equals(fz)) {
                myViewHolder.tv_first_alphabet.setVisibility(View.GONE);
            } else {
                myViewHolder.tv_first_alphabet.setVisibility(View.VISIBLE);
                myViewHolder.tv_first_alphabet.setText(first_alphabet.toUpperCase());
            }
        } else {
            // Position 0 has no predecessor, so it always shows its letter; both branches set
            // visibility because rows are recycled.
            myViewHolder.tv_first_alphabet.setVisibility(View.VISIBLE);
            myViewHolder.tv_first_alphabet.setText(first_alphabet.toUpperCase());
        }
        // A new listener replaces the previous bind's one, so the position it reports matches the
        // item now in the row.
        myViewHolder.tv_contact_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cityClickListener.onItemLongClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (cities == null) {
            return 0;
        }
        return cities.size();
    }

    public void setOnCityClickListener(OnItemLongClickListener adapterListener) {
        this.cityClickListener = adapterListener;
    }

    class CityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_city)
        TextView tv_contact_name;
        @BindView(R.id.tv_zimu)
        TextView tv_first_alphabet;

        int position = 0;

        public CityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
