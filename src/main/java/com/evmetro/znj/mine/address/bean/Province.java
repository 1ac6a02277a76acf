/*
 * An id and name pair, built from a level-1 record.
 */
package com.evmetro.znj.mine.address.bean;

/**
 * 省
 */
public class Province {
    public int id;
    public String name;
}
