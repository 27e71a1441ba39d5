// Stand-in for the second share SDK's WXTextObject: the text of a message.
package com.tencent.mm.sdk.openapi;

public class WXTextObject {

	public String text;
}
