/*
 * Receives a finished region pick; the trailing arguments are null when the picked region has no
 * entries below it.
 */
package com.evmetro.znj.mine.address.widget;

import com.evmetro.znj.mine.address.bean.City;
import com.evmetro.znj.mine.address.bean.County;
import com.evmetro.znj.mine.address.bean.Province;
import com.evmetro.znj.mine.address.bean.Street;

public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
