/*
 * Receives first-time configuration callbacks, prints the exception it is passed, and takes no
 * action for any event.
 */
package com.bradenix.robbotapp.easylink_2.android;

public class EasyLinkApiManager implements FirstTimeConfigListener
{

	@Override
	public void onFirstTimeConfigEvent(FtcEvent event, Exception e)
	{
		e.printStackTrace();
		switch (event)
		{
		case FTC_ERROR:

			break;

		default:
			break;
		}
	}

}
