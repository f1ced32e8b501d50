// Stand-in for Google Play services' client settings (account and scopes); no network.
package com.google.android.gms.internal;

public final class gy {

	final String accountName;
	final String[] scopes;

	public gy(String accountName, String[] scopes) {
		this.accountName = accountName;
		this.scopes = scopes;
	}

	public String a() {
		return accountName;
	}

	public String[] b() {
		return scopes;
	}
}
