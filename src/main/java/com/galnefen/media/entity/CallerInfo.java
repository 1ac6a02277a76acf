/*
 * Plain holder for a caller's nickname, head image URL and identity.
 */
package com.galnefen.media.entity;

/**
 * 主叫用户信息：昵称、头像、身份
 */
public class CallerInfo {

    public String m_callerNickName;
    public String headUrl;
    public String identity;
}
