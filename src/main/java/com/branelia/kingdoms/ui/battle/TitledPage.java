package com.branelia.kingdoms.ui.battle;

/**
 * setTexts stores both texts before open(), since buildView and getDescription read them.
 */
public final class TitledPage extends DialogPage {
    private String title;
    private String subtitle;

    public final void setTexts(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        open();
    }

    @Override
    protected final void buildView() {
        super.setTitle(title);
    }

    @Override
    public final String getDescription() {
        return subtitle;
    }
}
