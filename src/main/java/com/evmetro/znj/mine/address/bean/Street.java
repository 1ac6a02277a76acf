/*
 * An id and name pair, built from a level-4 record.
 */
package com.evmetro.znj.mine.address.bean;

/**
 * 街道
 */
public class Street {
    public int id;
    public String name;
}
