/*
 * Holds one stored user's id, token and rongyunToken. UserInfoDao maps it to the USER_INFO table,
 * and a null id means no row has been assigned yet. The three-argument constructor rebuilds an
 * instance from a database row.
 */
package com.synenex.youyu.entity;

/**
 * 用户信息
 */
public class UserInfo {
    private Long id;
    private String token;
    private String rongyunToken;
    public UserInfo(Long id, String token, String rongyunToken) {
        this.id = id;
        this.token = token;
        this.rongyunToken = rongyunToken;
    }
    public UserInfo() {
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRongyunToken() {
        return rongyunToken;
    }

    public void setRongyunToken(String rongyunToken) {
        this.rongyunToken = rongyunToken;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
