/*
 * Holds one int, isPending; as a primitive it reads 0, never null, when unset.
 */
package com.ralrozo.coach.respon;

public class HomeCommonData {
    private int isPending;

    public int getIsPending() {
        return isPending;
    }

    public void setIsPending(int isPending) {
        this.isPending = isPending;
    }
}
