/*
 * Gives the wheel widget one ImageView per reel symbol, using Constants.items as the symbol table,
 * so a wheel's item index is an index into that array and replacing the array changes what the
 * reels show.
 */
package com.peldafen.v3.diamond.jackpot.slots.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldafen.v3.diamond.jackpot.slots.utils.Constants;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class SlotAdapter implements WheelViewAdapter {

	private Context mContext;

	public SlotAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getItemsCount() {
		return Constants.items.length;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Reuses the view the wheel passes back when it is an ImageView, and builds a new one
		// otherwise.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView
				: new ImageView(mContext);
		image.setImageResource(Constants.items[index]);
		return image;
	}
}
