package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.ui.alert.RewardDialog;

/**
 * Holds the task so that its result can be read on completion. owner.result must be set before
 * onComplete runs.
 */
final class PromptCallback implements Callback {
    final PromptTask owner;
        PromptCallback(PromptTask task) {
            owner = task;
        }

        @Override
        public final void onCallback() {
            // An empty result shows no alert.
            if(owner.result.getCount()>0)
                new RewardDialog(owner.result).show(); 
        }
    }
