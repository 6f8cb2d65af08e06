// Replacement of WeChat's OAuth web service (code to access token, then the user's profile), which
// cannot be reached here: it knows the users the WeChat stand-in signed in, by the codes it issued.
package com.tencent.mm.oauth;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WXOAuthService {

    private static final Map<String, String[]> USERS = new HashMap<String, String[]>();

    private WXOAuthService() {
    }

    /** Called by the WeChat stand-in when a user signs in: a one-time code for that user. */
    public static synchronized String issueCode(String openId, String nickname) {
        String code = UUID.randomUUID().toString();
        USERS.put(code, new String[] {openId, nickname == null ? "" : nickname});
        return code;
    }

    /**
     * The profile of the user a code was issued for (openid, unionid, nickname, sex, headimgurl),
     * or null for an unknown or already used code.
     */
    public static synchronized JSONObject userInfo(String code) {
        String[] user = USERS.remove(code);
        if (user == null) {
            return null;
        }
        try {
            // Here a code leads straight to the profile, which always has sex 0 and an empty
            // headimgurl, while WeChat first trades the code for an access token and its profile
            // also carries fields such as province, city and country.
            return new JSONObject().put("openid", user[0]).put("unionid", "union-" + user[0])
                    .put("nickname", user[1]).put("sex", 0).put("headimgurl", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
