/*
 * Holds a raw list that starts as an empty ArrayList, so the empty constructor never yields null.
 */
package com.branelia.kingdoms.message;

import java.util.ArrayList;
import java.util.List;

public class FetchBattleLogsResponse {
    private List list = new ArrayList();

    public FetchBattleLogsResponse() {}

    public FetchBattleLogsResponse(List list) {
        this.list = list;
    }

    public List getList() { return list; }
}
