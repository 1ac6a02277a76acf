/*
 * Declares no fields or methods, so it is an empty type.
 */
package com.evmetro.znj.mine.invite.bean;

public class InviteValidBean {
}
