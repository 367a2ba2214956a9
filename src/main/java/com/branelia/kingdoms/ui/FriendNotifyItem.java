/*
 * Friend-request row. bindView sets the friend icon and the requester's label with a fixed suffix.
 * onAction opens a dialog whose buttons depend on whether GameState.isFriend already counts the
 * user as a friend.
 */
package com.branelia.kingdoms.ui;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.ui.alert.CustomAlertDialog;
import com.branelia.kingdoms.util.ViewUtil;

final class FriendNotifyItem implements NotifyItem {
	  final NotifyPanel notifier;
	  User request;
	  
	  public FriendNotifyItem(NotifyPanel notifier, User request) {
	    this.notifier = notifier;
	    this.request = request;
	  }
	  
	  @Override
	  public final void onAction() {
	    // For a known friend, the slot that a stranger fills with a label and AddFriendAction gets
	    // an empty string and null. The detail action is FriendDetailAction here and
	    // StrangerDetailAction below.
	    if (GameState.isFriend(this.request)) {
	      String nameHtml = "<font color='#b006cf'>" + this.request.getLabel() + "</font>";
	      String text = nameHtml + " 加你为好友了";
	      FriendDetailAction detailAction = new FriendDetailAction(this);
	      CustomAlertDialog dialog = new CustomAlertDialog("通知", 1, text, "", null, "查看详情", detailAction, "关闭");
	      dialog.show();
	    } else {
	      String nameHtml = "<font color='#b006cf'>" + this.request.getLabel() + "</font>";
	      String text = nameHtml + " 加你为好友了";
	      AddFriendAction addAction = new AddFriendAction(this.notifier, this.request);
	      StrangerDetailAction detailAction = new StrangerDetailAction(this);
	      CustomAlertDialog dialog = new CustomAlertDialog("通知", 1, text, "加为好友", addAction, "查看详情", detailAction, "关闭");
	      dialog.show();
	    }
	  }
	  
	  @Override
	  public final void bindView(View view) {
	    ViewUtil.setBackground(view, R.id.icon, R.drawable.notify_friend);
	    ViewUtil.setText(view, R.id.msg, this.request.getLabel() + "加你为好友");
	  }
	}
