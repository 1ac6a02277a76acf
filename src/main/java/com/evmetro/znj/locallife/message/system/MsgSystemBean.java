package com.evmetro.znj.locallife.message.system;

public class MsgSystemBean {
}
