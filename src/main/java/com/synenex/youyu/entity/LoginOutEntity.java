/*
 * Carries a single newToken string, exposed only through a getter with no setter.
 */
package com.synenex.youyu.entity;

public class LoginOutEntity {
    private String newToken;

    public String getNewToken() {
        return newToken;
    }
}
