/*
 * Holds one header as a key and value pair; being Serializable lets these be put into an Intent or
 * Bundle.
 */
package com.ralrozo.coach.respon;

import java.io.Serializable;

/**
 * 网页额外请求头
 */
public class AdditionalHttpHeaderModel implements Serializable {

    private String key;
    private String value;

    /**
     * There is no no-argument constructor, so each header is built with both parts.
     */
    public AdditionalHttpHeaderModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
