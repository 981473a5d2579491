/*
 * Callback for taps and long presses on RecyclerView items, given the item's adapter position.
 */
package com.brinetia.gdceapp.touch;

public interface OnItemClickListener
{
	void onItemClick(int position);

	void onItemLongClick(int position);
}
