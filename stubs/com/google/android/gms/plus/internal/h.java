// Stand-in for Google Play services' Plus session settings; no network.
package com.google.android.gms.plus.internal;

public final class h {

	public final String accountName;
	public final String[] scopes;
	public final String[] visibleActions;
	public final String[] requiredFeatures;
	public final String packageName;
	public final String callingPackageName;
	public final PlusCommonExtras extras;

	public h(String accountName, String[] scopes, String[] visibleActions,
			String[] requiredFeatures, String packageName, String callingPackageName,
			PlusCommonExtras extras) {
		this.accountName = accountName;
		this.scopes = scopes;
		this.visibleActions = visibleActions;
		this.requiredFeatures = requiredFeatures;
		this.packageName = packageName;
		this.callingPackageName = callingPackageName;
		this.extras = extras;
	}
}
