/*
 * Asks for one page of players that match the search: PageData picks the page, and two lists carry
 * SearchValue and SearchNote entries. The constructor stores the lists as passed, not copied, so
 * later changes by the caller show through the getters.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.protocol.SearchNote;
import com.branelia.kingdoms.protocol.SearchValue;

import java.util.List;

public class SearchPlayersRequest {
    private PageData page;
    private List<SearchValue> values;
    private List<SearchNote> notes;

    public SearchPlayersRequest() {}

    public SearchPlayersRequest(PageData page, List<SearchValue> values, List<SearchNote> notes) {
        this.page = page;
        this.values = values;
        this.notes = notes;
    }

    public PageData getPage() { return page; }
    public List<SearchValue> getValues() { return values; }
    public List<SearchNote> getNotes() { return notes; }
}
