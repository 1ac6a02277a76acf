/*
 * Keeps one region list shared by every instance and answers level-by-level lookups from it.
 * insertAddress replaces the whole list, and each getter filters it by level and parent id through
 * query before copying the matches into typed id and name objects. Reads and writes synchronize on
 * the list itself.
 */
package com.evmetro.znj.mine.address.manager;

import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.mine.address.bean.City;
import com.evmetro.znj.mine.address.bean.County;
import com.evmetro.znj.mine.address.bean.Province;
import com.evmetro.znj.mine.address.bean.Street;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区字典：保存服务端下发的省、市、区县、街道，按上一级查询
 */
public class AddressDictManager {

    /**
     * Static, so an AddressSelector's own instance sees whatever any other instance inserted.
     */
    private static final List<AdressBean> sAddressList = new ArrayList<>();

    public void insertAddress(List<AdressBean> list) {
        // A null list leaves the current data in place, while an empty list clears it.
        if (list == null) {
            return;
        }
        synchronized (sAddressList) {
            // Clear and add happen under one lock, so query never sees a half-replaced list.
            sAddressList.clear();
            sAddressList.addAll(list);
        }
    }

    public List<Province> getProvinceList() {
        List<Province> result = new ArrayList<>();
        // The parent id -1 disables the parent filter, so every level-1 entry is returned.
        for (AdressBean bean : query(1, -1)) {
            Province province = new Province();
            province.id = bean.getId();
            province.name = bean.getName();
            result.add(province);
        }
        return result;
    }

    public List<City> getCityList(int provinceId) {
        List<City> result = new ArrayList<>();
        for (AdressBean bean : query(2, provinceId)) {
            City city = new City();
            city.id = bean.getId();
            city.name = bean.getName();
            result.add(city);
        }
        return result;
    }

    public List<County> getCountyList(int cityId) {
        List<County> result = new ArrayList<>();
        for (AdressBean bean : query(3, cityId)) {
            County county = new County();
            county.id = bean.getId();
            county.name = bean.getName();
            result.add(county);
        }
        return result;
    }

    public List<Street> getStreetList(int countyId) {
        List<Street> result = new ArrayList<>();
        for (AdressBean bean : query(4, countyId)) {
            Street street = new Street();
            street.id = bean.getId();
            street.name = bean.getName();
            result.add(street);
        }
        return result;
    }

    /**
     * @param parentId 上一级 id，省一级不限
     */
    private List<AdressBean> query(int level, int parentId) {
        List<AdressBean> result = new ArrayList<>();
        synchronized (sAddressList) {
            for (AdressBean bean : sAddressList) {
                // Example: query(3, 12) returns the level-3 entries whose parentId is 12. The
                // result is a new list, so callers iterate it outside the lock, and it is empty
                // when nothing matches.
                if (bean.getLevel() == level && (parentId == -1 || bean.getParentId() == parentId)) {
                    result.add(bean);
                }
            }
        }
        return result;
    }
}
