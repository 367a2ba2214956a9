package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.core.Callback;
import com.branelia.kingdoms.ui.alert.ResultAlert;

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
        public final void onComplete() {
            // An empty result shows no alert.
            if(outer.result.getCount()>0)
                new ResultAlert(outer.result).show(); 
        }
    }
