/*
 * Extends BaseRespon with one GetPackageListV1Data in data, giving callers the package list and
 * the rule text together.
 */
package com.ralrozo.coach.respon;

public class GetPackageListV1Respon extends BaseRespon {
private GetPackageListV1Data data;

public GetPackageListV1Data getData() {
	return data;
}

public void setData(GetPackageListV1Data data) {
	this.data = data;
}

}
