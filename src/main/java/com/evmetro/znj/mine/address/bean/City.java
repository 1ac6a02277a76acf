/*
 * An id and name pair, built from a level-2 record.
 */
package com.evmetro.znj.mine.address.bean;

/**
 * 市
 */
public class City {
    public int id;
    public String name;
}
