/*
 * Extends BaseRespon and exposes one GetMiniPerDetailModel through getData.
 */
package com.ralrozo.coach.respon;

public class GetMiniPerDetailRespon extends BaseRespon {
	private GetMiniPerDetailModel data;

	public GetMiniPerDetailModel getData() {
		return data;
	}
	
}
