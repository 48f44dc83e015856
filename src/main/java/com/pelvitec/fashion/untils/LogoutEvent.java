/*
 * Event object that carries one message string describing a logout.
 */
package com.pelvitec.fashion.untils;

public class LogoutEvent {
    private String mMsg;

    public LogoutEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
