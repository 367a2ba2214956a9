/*
 * Response wrapping the returned Account, null when built without arguments.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Account;

public class RefreshAccountResponse {
    private Account result;

    public RefreshAccountResponse() {}

    public RefreshAccountResponse(Account result) {
        this.result = result;
    }

    public Account getResult() { return result; }
}
