package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.protocol.BonusNote;
import com.branelia.kingdoms.protocol.BonusValue;

import java.util.List;

public class SearchPlayersRequest {
    private PageData page;
    private List<BonusValue> bonuses;
    private List<BonusNote> notes;

    public SearchPlayersRequest() {}

    public SearchPlayersRequest(PageData page, List<BonusValue> bonuses, List<BonusNote> notes) {
        this.page = page;
        this.bonuses = bonuses;
        this.notes = notes;
    }

    public PageData getPage() { return page; }
    public List<BonusValue> getBonuses() { return bonuses; }
    public List<BonusNote> getNotes() { return notes; }
}
