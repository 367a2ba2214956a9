/*
 * Accepts a click only if more than getClickInterval() milliseconds have passed since the last
 * accepted click, and forwards it to onSingleClick; the rest are dropped.
 */
package com.branelia.kingdoms.listpage;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private long lastClickTime = 0;
    public abstract void onSingleClick(View v);
    
    protected int getClickInterval(){
    	return 1500;
    }
    
    @Override
    public void onClick(View v) {
        long curClickTime = System.currentTimeMillis();
        // The comparison is strict, so a click exactly 1500 ms after the last accepted one is
        // still dropped; dropped clicks do not restart the interval.
        if( curClickTime - lastClickTime > getClickInterval())
        {
            lastClickTime = curClickTime;
            onSingleClick(v);
        }
    }
}
