/*
 * An id and name pair, built from a level-3 record.
 */
package com.evmetro.znj.mine.address.bean;

/**
 * 区县
 */
public class County {
    public int id;
    public String name;
}
