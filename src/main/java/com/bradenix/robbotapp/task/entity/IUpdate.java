/*
 * Callback for reporting progress as a current position out of a maximum.
 */
package com.bradenix.robbotapp.task.entity;

public interface IUpdate {
	void updateProgressBar(int currPosition, int max);
}
