/*
 * Extends BaseRespon with one VerifyLoginSmsModel payload, read through getData.
 */
package com.ralrozo.coach.respon;

public class VerifyLoginSmsRespon extends BaseRespon {

	private VerifyLoginSmsModel data;

	public VerifyLoginSmsModel getData() {
		return data;
	}

	public void setData(VerifyLoginSmsModel data) {
		this.data = data;
	}
}
