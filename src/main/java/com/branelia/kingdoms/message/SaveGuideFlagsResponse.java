/*
 * Holds the NameTable result of a save-guide-flags reply; it stays null when built with the
 * no-argument constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class SaveGuideFlagsResponse {
    private NameTable result;

    public SaveGuideFlagsResponse() {}

    public SaveGuideFlagsResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
