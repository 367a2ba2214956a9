/*
 * A Widget that inflates wood_raised_btn and sets its btnName label from the constructor, which
 * setName can change later. Callers place the view returned by getContainer() into their own
 * layouts.
 */
package com.branelia.kingdoms.listpage;

import android.view.ViewGroup;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.ui.Widget;
import com.branelia.kingdoms.util.ViewUtil;

public final class WoodButton extends Widget {
    private ViewGroup container;

    public WoodButton(String name) {
        container = (ViewGroup) host.inflate(R.layout.wood_raised_btn);
        ViewUtil.setText(container, R.id.btnName, name);
    }
    public final void setName(String name){
        ViewUtil.setText(container, R.id.btnName, name);
    }

    public final ViewGroup getContainer() {
        return container;
    }
}
