/*
 * Lists the pending invites of one guild. getView recycles rows through GuildInviteViewHolder and
 * shows each invitee's avatar, label, rank and time since the invite. The delete button goes
 * straight to the cancel message. A tap on the row first opens a ConfirmDialog for the user. Both
 * paths end in CancelInviteTask, which reads this adapter's guild and removes the row after
 * success.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.Family;
import com.branelia.kingdoms.cache2.GuildInvite;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.image.AvatarLoader;
import com.branelia.kingdoms.util.DateFormats;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.settings.GameConfig;

public final class GuildInviteAdapter extends BaseListAdapter {
	/**
	 * Package-private because CancelInviteTask reads its id for the cancel request.
	 */
	Family guild;
	
	public GuildInviteAdapter(Family guild) {
		this.guild = guild;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.guild_invite_user_item;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        GuildInviteViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = GameConfig.getActivityProxy().inflate(R.layout.guild_invite_user_item);
            holder = new GuildInviteViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.level = (TextView) view.findViewById(R.id.level);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.deleteButton = (Button) view.findViewById(R.id.deleteBtn);
            view.setTag(holder);
        } else {
            holder = (GuildInviteViewHolder) view.getTag();
        }
        GuildInvite invite= (GuildInvite) getItem(position);
        User t = invite.getUser();
        // The avatar is requested at 81 scaled units, for example 162 pixels at scaledDensity 2.0.
        new AvatarLoader(t, holder.icon, GameConfig.scaledDensity * 81.0F, GameConfig.scaledDensity * 81.0F);
        ViewUtil.setText(holder.name, t.getLabel());
        ViewUtil.setText(holder.level, t.getRank().intValue()+"级");
        // Server time in milliseconds is turned into seconds, and the invite's time is subtracted
        // from it. For example, 1,000,000,000 ms gives 1,000,000 s. An invite at 999,400 then
        // gives 600 seconds for formatDuration.
        int diffSeconds = (int) (GameConfig.getServerTimeMillis()/1000l);
        diffSeconds -= invite.getInvite().getTime();
        ViewUtil.setText(holder.time, "邀请时间:" + DateFormats.formatDuration(diffSeconds) + "前");
        // Both listeners are replaced on every bind so a recycled row acts on its current invite.
        holder.deleteButton.setOnClickListener(new ConfirmCancelInviteListener(this, invite));
		view.setOnClickListener(new CancelInviteClickListener(this, invite));
        return view;
    }
	
	@Override
	public void bindView(View itemView, Object item, int position) {

	}
}
