/*
 * Holds one EditUserLabelModel in its data field on top of BaseRespon; the setter stores the
 * reference it is given, including null.
 */
package com.ralrozo.coach.respon;

public class EditUserLabelRespon extends BaseRespon {
	private EditUserLabelModel data;

	public EditUserLabelModel getData() {
		return data;
	}

	public void setData(EditUserLabelModel data) {
		this.data = data;
	}

}
