/*
 * Extends BaseRespon and carries one GetGroupMemberInfoData in data, set and read without checks.
 */
package com.ralrozo.coach.respon;

public class GetGroupMemberInfoV1Respon extends BaseRespon {
	private GetGroupMemberInfoData data;

	public GetGroupMemberInfoData getData() {
		return data;
	}

	public void setData(GetGroupMemberInfoData data) {
		this.data = data;
	}

}
