/*
 * Wraps the version check result in a nested Data object on top of BaseRespon.
 */
package com.ralrozo.coach.respon;

/**
 * 版本检查 app/chechVersion
 */
public class ChechVersionRespon extends BaseRespon {

    /**
     * Null when the response carried no data, so callers must check it before reading.
     */
    private Data data;

    public static class Data {
        private String url;
        private String remarks;
        /**
         * An int, so it defaults to 0 when the field is absent.
         */
        private int compel;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getCompel() {
            return compel;
        }

        public void setCompel(int compel) {
            this.compel = compel;
        }
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
