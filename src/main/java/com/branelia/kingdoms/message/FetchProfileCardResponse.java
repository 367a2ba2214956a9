/*
 * Response wrapping a ProfileCard from the protocol package, unlike most responses here, whose
 * results come from cache2.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.protocol.ProfileCard;

public class FetchProfileCardResponse {
    private ProfileCard result;

    public FetchProfileCardResponse() {}

    public FetchProfileCardResponse(ProfileCard result) {
        this.result = result;
    }

    public ProfileCard getResult() { return result; }
}
