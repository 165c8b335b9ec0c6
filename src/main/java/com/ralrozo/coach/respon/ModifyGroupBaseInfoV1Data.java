/*
 * Holds ActionStatus, ErrorCode and ErrorInfo strings and, by extending BaseRespon, inherits its
 * members too.
 */
package com.ralrozo.coach.respon;

public class ModifyGroupBaseInfoV1Data extends BaseRespon {
    private String ActionStatus;
    private String ErrorCode;
    private String ErrorInfo;

    public String getActionStatus() {
        return ActionStatus;
    }

    /**
     * Setter parameters are lower-case while fields start upper-case, so the bare assignment
     * targets the field; renaming a parameter to match would require this.
     */
    public void setActionStatus(String actionStatus) {
        ActionStatus = actionStatus;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorInfo() {
        return ErrorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        ErrorInfo = errorInfo;
    }
}
