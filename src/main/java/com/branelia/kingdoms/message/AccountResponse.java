/*
 * Wraps one Account as result; the empty constructor leaves it null.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Account;

public class AccountResponse {
    private Account result;

    public AccountResponse() {}

    public AccountResponse(Account result) {
        this.result = result;
    }

    public Account getResult() { return result; }
}
