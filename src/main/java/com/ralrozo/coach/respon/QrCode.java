/*
 * Serializable holder exposing one qrCode string through a getter only.
 */
package com.ralrozo.coach.respon;

import java.io.Serializable;

public class QrCode implements Serializable {

    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

}
