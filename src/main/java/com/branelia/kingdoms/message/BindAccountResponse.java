/*
 * Adds nothing to BindResp; it only forwards the UserInfo to the parent constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.UserInfo;

public class BindAccountResponse extends BindResp {
    public BindAccountResponse() {}

    public BindAccountResponse(UserInfo userInfo) {
        super(userInfo);
    }
}
