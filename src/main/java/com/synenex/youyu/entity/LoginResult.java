/*
 * Holds a login response's token, action code and rongyunToken, all read-only through getters.
 * Compare action with ACTION_REG (1) or ACTION_LOGIN (2).
 */
package com.synenex.youyu.entity;

public class LoginResult {
    private String token;
    private int action;
    private String rongyunToken;

    public static final int ACTION_REG = 1;
    public static final int ACTION_LOGIN = 2;

    public String getToken() {
        return token;
    }

    public int getAction() {
        return action;
    }

    public String getRongyunToken() {
        return rongyunToken;
    }
}
