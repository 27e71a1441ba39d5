package com.bradenix.robbotapp.interfaces;

/**
 * Reports a chosen position: the partner row to delete in the partner list, or the emoji (1..15)
 * picked in the chat screen.
 */
public interface DeleteHuoban {

	void deletehuoban(int position);
}
