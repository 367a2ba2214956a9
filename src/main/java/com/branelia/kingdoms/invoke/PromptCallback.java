package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.ui.alert.RewardDialog;

/**
 * Holds the task so that its result can be read on completion. outer.result must be set before
 * onComplete runs.
 */
final class PromptCallback implements Callback {
    final PromptTask outer;
        PromptCallback(PromptTask task) {
            outer = task;
        }

        @Override
        public final void onCallback() {
            // An empty result shows no alert.
            if(outer.result.getCount()>0)
                new RewardDialog(outer.result).show(); 
        }
    }
