package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Army;

import java.util.ArrayList;
import java.util.List;

public class FetchNewsResponse {
    private List<Army> result = new ArrayList<Army>();

    public FetchNewsResponse() {}

    public FetchNewsResponse(List<Army> result) {
        this.result = result;
    }

    public List<Army> getResult() { return result; }
}
