/*
 * Holds one EditUserLabel2Data in its data field on top of BaseRespon, read and replaced only
 * through getData and setData.
 */
package com.ralrozo.coach.respon;

public class EditUserLabel2Respon extends BaseRespon {
	private EditUserLabel2Data data;

	public EditUserLabel2Data getData() {
		return data;
	}

	public void setData(EditUserLabel2Data data) {
		this.data = data;
	}

}
