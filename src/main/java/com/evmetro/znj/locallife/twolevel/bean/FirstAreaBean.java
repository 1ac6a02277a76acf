package com.evmetro.znj.locallife.twolevel.bean;

public class FirstAreaBean {
}
