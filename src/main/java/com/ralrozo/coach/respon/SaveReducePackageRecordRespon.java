/*
 * Adds one SaveReducePackageRecordData payload to BaseRespon; getData returns null until setData
 * assigns the record data.
 */
package com.ralrozo.coach.respon;

/**
 * 提交分享链接记录     saveReducePackageRecord
 */

public class SaveReducePackageRecordRespon extends BaseRespon {
    private SaveReducePackageRecordData data;

    public SaveReducePackageRecordData getData() {
        return data;
    }

    public void setData(SaveReducePackageRecordData data) {
        this.data = data;
    }
}
