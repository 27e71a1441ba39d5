// Stand-in for the push SDK's JPushInterface: there is no push service, so registrations do nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

	public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
	}

	public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
	}
}
