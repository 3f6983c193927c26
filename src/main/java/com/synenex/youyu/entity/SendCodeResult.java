/*
 * Carries a single sessionId string, readable only through its getter.
 */
package com.synenex.youyu.entity;

public class SendCodeResult {
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
