/*
 * Event object that carries one message string describing a login.
 */
package com.pelvitec.fashion.untils;

public class LoginEvent {
    private String mMsg;

    public LoginEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
