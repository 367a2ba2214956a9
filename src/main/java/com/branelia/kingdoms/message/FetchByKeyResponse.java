package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.UserInfo;

public class FetchByKeyResponse extends BindResp {
    public FetchByKeyResponse() {}

    public FetchByKeyResponse(UserInfo userInfo) {
        super(userInfo);
    }
}
