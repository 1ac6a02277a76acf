/*
 * Builds its own view, with level tabs, a close label, an indicator line and a ListView, and walks
 * the user through province, city, county and street. Each row tap stores the pick, clears the
 * lower picks, and loads the next level from AddressDictManager. If that level has no entries, the
 * listener receives the picks made so far with null below them. A tap on a street row reports all
 * four. tabIndex records which level the list shows and drives tab visibility and color. Region
 * data must have been inserted before construction, because the constructor lists provinces at
 * once.
 */
package com.evmetro.znj.mine.address.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.mine.address.bean.City;
import com.evmetro.znj.mine.address.bean.County;
import com.evmetro.znj.mine.address.bean.Province;
import com.evmetro.znj.mine.address.bean.Street;
import com.evmetro.znj.mine.address.manager.AddressDictManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择器：依次选择省、市、区县、街道，某一级没有下级时选择结束
 */
public class AddressSelector implements AdapterView.OnItemClickListener {

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    /**
     * These indexes are both positions in tabs and the selection levels, in order.
     */
    private static final int INDEX_PROVINCE = 0;
    private static final int INDEX_CITY = 1;
    private static final int INDEX_COUNTY = 2;
    private static final int INDEX_STREET = 3;

    private final Context context;
    /**
     * A private instance, but it reads the static data shared by all managers.
     */
    private final AddressDictManager addressDictManager = new AddressDictManager();

    private View view;
    private final TextView[] tabs = new TextView[4];
    private View indicator;
    private ListView listView;
    private ArrayAdapter<String> adapter;

    private OnAddressSelectedListener listener;
    private OnDialogCloseListener dialogCloseListener;

    /**
     * Options for each level as last loaded; a tapped row position indexes into the list of the
     * current level.
     */
    private List<Province> provinces = new ArrayList<>();
    private List<City> cities = new ArrayList<>();
    private List<County> counties = new ArrayList<>();
    private List<Street> streets = new ArrayList<>();

    /**
     * Null until chosen; a pick at a higher level resets the ones below it.
     */
    private Province selectedProvince;
    private City selectedCity;
    private County selectedCounty;

    /**
     * The level the list currently shows, which is also the last visible tab.
     */
    private int tabIndex = INDEX_PROVINCE;
    private int selectedColor;
    private int unSelectedColor;

    public AddressSelector(Context context, String url) {
        this.context = context;
        // In updateTabs the current tab uses unSelectedColor and the other tabs use selectedColor.
        selectedColor = 0xff333333;
        unSelectedColor = 0xffe52f17;
        initViews();
        // Province options are read now, so an empty dictionary at this point gives an empty first
        // list.
        showProvinces();
    }

    private void initViews() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        int padding = DensityUtils.dpToPixel(context, 10);
        for (int i = 0; i < tabs.length; i++) {
            // A final copy is captured so each tab's listener keeps its own index.
            final int index = i;
            TextView tab = new TextView(context);
            tab.setPadding(padding, padding, padding, padding);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
            tabs[i] = tab;
            tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setPadding(padding, padding, padding, padding);
        close.setGravity(Gravity.RIGHT);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCloseListener != null) {
                    dialogCloseListener.dialogclose();
                }
            }
        });
        // Weight 1 with zero width lets the close label take the rest of the row, with its text
        // pushed right.
        tabLayout.addView(close, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(tabLayout);

        indicator = new View(context);
        indicator.setBackgroundColor(unSelectedColor);
        root.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPixel(context, 1)));

        listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Zero height with weight 1 gives the list all the vertical space left below the tabs.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        view = root;
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.dialogCloseListener = listener;
    }

    public void setTextSize(float dp) {
        for (TextView tab : tabs) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        }
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        // Takes a color resource id and resolves it through ContextCompat, as the two text color
        // setters below also do.
        indicator.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    public void setTextSelectedColor(int colorRes) {
        selectedColor = ContextCompat.getColor(context, colorRes);
        // Re-applies colors at once so the change shows without another selection.
        updateTabs();
    }

    public void setTextUnSelectedColor(int colorRes) {
        unSelectedColor = ContextCompat.getColor(context, colorRes);
        updateTabs();
    }

    private void onTabClick(int index) {
        // Later levels cannot be opened; e.g. on the county list (2) the province tab (0) works,
        // but higher indexes are ignored.
        if (index > tabIndex) {
            return;
        }
        switch (index) {
            case INDEX_PROVINCE:
                // Provinces are queried again, while the other levels reuse the list cached by the
                // last pick above them.
                showProvinces();
                break;
            case INDEX_CITY:
                showCities();
                break;
            case INDEX_COUNTY:
                showCounties();
                break;
            default:
                showStreets();
                break;
        }
    }

    private void showProvinces() {
        // tabIndex is set before showNames so that updateTabs hides the tabs after this level.
        tabIndex = INDEX_PROVINCE;
        provinces = addressDictManager.getProvinceList();
        List<String> names = new ArrayList<>();
        for (Province province : provinces) {
            names.add(province.name);
        }
        showNames(names);
    }

    private void showCities() {
        tabIndex = INDEX_CITY;
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.name);
        }
        showNames(names);
    }

    private void showCounties() {
        tabIndex = INDEX_COUNTY;
        List<String> names = new ArrayList<>();
        for (County county : counties) {
            names.add(county.name);
        }
        showNames(names);
    }

    private void showStreets() {
        tabIndex = INDEX_STREET;
        List<String> names = new ArrayList<>();
        for (Street street : streets) {
            names.add(street.name);
        }
        showNames(names);
    }

    private void showNames(List<String> names) {
        // Replaces the rows and refreshes the adapter, then updates the tabs to match the new
        // level.
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
        updateTabs();
    }

    private void updateTabs() {
        // The fourth tab always reads "请选择" because a street pick finishes the selection instead
        // of being shown.
        String[] texts = {
                selectedProvince == null ? "请选择" : selectedProvince.name,
                selectedCity == null ? "请选择" : selectedCity.name,
                selectedCounty == null ? "请选择" : selectedCounty.name,
                "请选择"};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(texts[i]);
            // Example: with tabIndex 1, tabs 0 and 1 are visible and tabs 2 and 3 are hidden.
            tabs[i].setVisibility(i <= tabIndex ? View.VISIBLE : View.GONE);
            tabs[i].setTextColor(i == tabIndex ? unSelectedColor : selectedColor);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        switch (tabIndex) {
            case INDEX_PROVINCE:
                // Choosing a province drops any city and county picked before, then loads that
                // province's cities.
                selectedProvince = provinces.get(position);
                selectedCity = null;
                selectedCounty = null;
                cities = addressDictManager.getCityList(selectedProvince.id);
                if (cities.isEmpty()) {
                    // A province with no cities ends the selection with city, county and street
                    // all null.
                    callbackSelected(null);
                } else {
                    showCities();
                }
                break;
            case INDEX_CITY:
                selectedCity = cities.get(position);
                selectedCounty = null;
                // A city with no counties reports the province and city only.
                counties = addressDictManager.getCountyList(selectedCity.id);
                if (counties.isEmpty()) {
                    callbackSelected(null);
                } else {
                    showCounties();
                }
                break;
            case INDEX_COUNTY:
                selectedCounty = counties.get(position);
                // A county with no streets reports the first three levels and a null street.
                streets = addressDictManager.getStreetList(selectedCounty.id);
                if (streets.isEmpty()) {
                    callbackSelected(null);
                } else {
                    showStreets();
                }
                break;
            default:
                // On the street level a tap ends the selection with all four picks.
                callbackSelected(streets.get(position));
                break;
        }
    }

    /**
     * Without a listener the selection is dropped; this method does not close any dialog itself.
     */
    private void callbackSelected(Street street) {
        if (listener != null) {
            listener.onAddressSelected(selectedProvince, selectedCity, selectedCounty, street);
        }
    }
}
