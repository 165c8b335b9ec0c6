/*
 * Adds a QrCode payload to BaseRespon, with a getter but no setter.
 */
package com.ralrozo.coach.respon;

public class QrCodeRespon extends BaseRespon {

    private QrCode data;

    public QrCode getData() {
        return data;
    }

}
