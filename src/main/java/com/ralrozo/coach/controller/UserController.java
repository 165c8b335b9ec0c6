/*
 * Maps a flag to a user-related endpoint, sometimes replacing the caller's object with an
 * IdRequest built from it, then posts the result as JSON through SOkHttpUtils. Most flags send the
 * caller's object unchanged. For the ones that wrap it, the caller must pass a String, and the
 * token is taken from the TypeKey singleton at call time. The request is sent from the
 * constructor, so each instance stands for one call.
 */
package com.ralrozo.coach.controller;

import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.utils.SOkHttpUtils;
import com.google.gson.Gson;

public class UserController {
    /**
     * The meaning of the type argument depends on flag: a user id String for the wrapping cases, a
     * code or phone value for 113 and 115, and otherwise any object Gson can serialize.
     */
    public UserController(int flag, Object type, StringCallBack stringCallBack) {
        OkHttpUtilsPost(flag, type, stringCallBack);
    }


    private void OkHttpUtilsPost(int flag, Object o, StringCallBack callBack) {
        String url = "";
        switch (flag) {
            // Flag 10 and the other id-wrapping cases (11, 14 to 17, 112, 116, 117) turn a userId
            // String into an IdRequest carrying that id plus the current token. Passing anything
            // other than a String or null here throws ClassCastException before any request is
            // made.
            case 10:
                url = TypeKey.getInstance().getURL_IP() + "user/getOutTicket/v1";
                IdRequest request = new IdRequest();
                request.setUserId((String) o);
                request.setToken(TypeKey.getInstance().getToken());
                // Reassigning the parameter is what makes the wrapped request, not the raw id,
                // reach Gson below.
                o = request;
                break;
            case 11:
                url = TypeKey.getInstance().getURL_IP() + "user/getIsBindingTel";
                IdRequest request1 = new IdRequest();
                request1.setUserId((String) o);
                request1.setToken(TypeKey.getInstance().getToken());
                o = request1;
                break;
            // Flags 12 and 13 add no id or token, so the object is sent exactly as the caller
            // built it.
            case 12:
                url = TypeKey.getInstance().getURL_IP() + "user/changeTelSendSms";
                break;
            case 13:
                url = TypeKey.getInstance().getURL_IP() + "user/verifyChangeTelSms";
                break;
            case 14:
                url = TypeKey.getInstance().getURL_IP() + "user/findNoPayTicket";
                IdRequest request4 = new IdRequest();
                request4.setUserId((String) o);
                request4.setToken(TypeKey.getInstance().getToken());
                o = request4;
                break;
            case 15:
                url = TypeKey.getInstance().getURL_IP() + "user/getUserInDoor/v1";
                IdRequest request5 = new IdRequest();
                request5.setUserId((String) o);
                request5.setToken(TypeKey.getInstance().getToken());
                o = request5;
                break;
            case 16:
                url = TypeKey.getInstance().getURL_IP() + "user/getUserInformation";
                IdRequest request6 = new IdRequest();
                request6.setUserId((String) o);
                request6.setToken(TypeKey.getInstance().getToken());
                o = request6;
                break;
            case 17:
                url = TypeKey.getInstance().getURL_IP() + "user/getSportData";
                IdRequest request7 = new IdRequest();
                request7.setUserId((String) o);
                request7.setToken(TypeKey.getInstance().getToken());
                o = request7;
                break;
            // From here through 130, only 112, 113, 115, 116 and 117 build an IdRequest, and every
            // other case forwards the caller's object untouched.
            case 18:
                url = TypeKey.getInstance().getURL_IP() + "user/getUserOperatin/v2";
                break;
            case 19:
                url = TypeKey.getInstance().getURL_IP() + "user/updateUserInformation";
                break;
            case 110:
                url = TypeKey.getInstance().getURL_IP() + "user/getMyRefundOrder";
                break;
            case 111:
                url = TypeKey.getInstance().getURL_IP() + "user/updateHeadImgById";
                break;
            case 112:
                url = TypeKey.getInstance().getURL_IP() + "user/expireUserVoucher/v1";
                IdRequest request13 = new IdRequest();
                request13.setUserId((String) o);
                request13.setToken(TypeKey.getInstance().getToken());
                o = request13;
                break;
            // Login by code uses String.valueOf instead of a cast, so any object is accepted and
            // null becomes the text null, and no token is attached.
            case 113:
                url = TypeKey.getInstance().getURL_IP() + "login" + "/wxLogin/v1";
                IdRequest ids = new IdRequest();
                ids.setCode(String.valueOf(o));
                o = ids;
                break;
            case 114:
                url = TypeKey.getInstance().getURL_IP() + "user/registerUser/v1";
                break;
            // As with 113, only the tel field is set, from String.valueOf(o), and no user id or
            // token is added.
            case 115:
                url = TypeKey.getInstance().getURL_IP() + "user/newWxUserBindingTel/v1";
                IdRequest request14 = new IdRequest();
                request14.setTel(String.valueOf(o));
                o = request14;
                break;
            // 116 wraps its id the same way as 16 but targets the v1 path.
            case 116:
                url = TypeKey.getInstance().getURL_IP()+"user/getUserInformation/v1";
                IdRequest request15 = new IdRequest();
                request15.setUserId((String) o);
                request15.setToken(TypeKey.getInstance().getToken());
                o = request15;
                break;
            case 117:
                url = TypeKey.getInstance().getURL_IP()+"user/getRechargeList/v1";
                IdRequest request16 = new IdRequest();
                request16.setUserId((String) o);
                request16.setToken(TypeKey.getInstance().getToken());
                o = request16;
                break;
            case 118:
                url = TypeKey.getInstance().getURL_IP()+"user/getUserAccount/v1";
                break;
            case 119:
                url = TypeKey.getInstance().getURL_IP() + "location/putLocation/v1";
                break;
            // The path is split across two literals, but they join to
            // comment/teacherCommentInfo/v1, which lies outside the user group.
            case 120:
                url = TypeKey.getInstance().getURL_IP()+"comment/"+"teacherCommentInfo/v1";
                break;
            case 121:
                url = TypeKey.getInstance().getURL_IP() + "user/index";
                break;
            case 122:
                url = TypeKey.getInstance().getURL_IP() + "user/getUserCourseList";
                break;
            case 123:
                url = TypeKey.getInstance().getURL_IP() + "user/editUserLabel";
                break;
            case 124:
                url = TypeKey.getInstance().getURL_IP() + "user/saveUserLabel";
                break;
            case 125:
                url=TypeKey.getInstance().getURL_IP()+"user/updateUserName/v1";
                break;
            case 126:
                url=TypeKey.getInstance().getURL_IP()+"user/searchUserByTel/v1";
                break;
            case 127:
                url=TypeKey.getInstance().getURL_IP()+"user/getUserProjectList";
                break;
            case 128:
                url=TypeKey.getInstance().getURL_IP()+"user/trainPlanList/v2";
                break;
            case 129:
                url=TypeKey.getInstance().getURL_IP()+"user/getUserRoleLabel";
                break;
            case 130:
                url=TypeKey.getInstance().getURL_IP()+"user/getMyMould";
                break;
            default:
                break;
        }
        // Printed to standard output rather than through LogUtil as the sibling controllers do.
        System.out.println(flag + "________" + url);
        // Whatever o holds after the switch, raw or wrapped, is what gets serialized and sent with
        // the flag.
        SOkHttpUtils.postString(url, new Gson().toJson(o), flag, callBack);
    }
}
