/*
 * Holds the UserInfo of a binding reply; BindAccountResponse reuses this field and getter
 * unchanged.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.UserInfo;

/** Reply of an account binding (ServerApi.bindAccount). */
public class BindResp {
    private UserInfo userInfo;

    public BindResp() {}

    public BindResp(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() { return userInfo; }
}
