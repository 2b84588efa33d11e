/*
 * Feeds a ranked list of players to a ListView. The constructor numbers each player by list
 * position and, when it finds the session's own player, writes that rank into the open dialog's
 * rank label. getView then renders each player as a single TextView row, reusing one the list
 * hands back.
 */
package com.peldafen.v3.diamond.jackpot.slots.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldafen.v3.diamond.jackpot.slots.sync.Player;
import com.peldafen.v3.diamond.jackpot.slots.utils.Constants;
import com.peldafen.v3.diamond.jackpot.slots.utils.Dialog;
import com.peldafen.v3.diamond.jackpot.slots.utils.Session;

import java.text.DecimalFormat;
import java.util.List;

public class LeaderBoardAdapter extends BaseAdapter {

	private Activity mActivity;
	private List<Player> mPlayers;

	public LeaderBoardAdapter(Activity activity, List<Player> players) {
		this.mActivity = activity;
		this.mPlayers = players;
		// Rank comes only from list order, so the list must already be sorted best first: the
		// player at index 1 gets rank 2, and equal scores still get different ranks.
		for (int i = 0; i < players.size(); i++) {
			Player player = players.get(i);
			player.rank = i + 1;
			if (player.id.equals(Session.getId()) && Dialog.mTxtRank != null) {
				Dialog.mTxtRank.setText("Rank: " + player.rank);
			}
		}
	}

	@Override
	public int getCount() {
		return mPlayers.size();
	}

	@Override
	public Player getItem(int position) {
		return mPlayers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView
				: new TextView(mActivity);
		Player player = getItem(position);
		row.setTextSize(18);
		row.setText(player.rank + ".  " + player.name + "  "
				+ new DecimalFormat(Constants.NUMBER_FORMAT).format(player.score));
		return row;
	}
}
