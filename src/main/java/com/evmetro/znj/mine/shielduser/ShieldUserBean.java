package com.evmetro.znj.mine.shielduser;

public class ShieldUserBean {
}
