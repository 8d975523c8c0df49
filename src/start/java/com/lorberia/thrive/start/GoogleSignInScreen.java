/*
 * Stand-in for Google's sign-in screen (play-services-auth's SignInHubActivity, which needs Google Play services, not
 * on this host): the start opens it in that screen's place. It answers as a user picking an account would, with the
 * account of the seed's "googleAccount" section ({"id", "email", "name"}), and cancels when the seed has none.
 */
package com.lorberia.thrive.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;
import com.lorberia.stubs.Seed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class GoogleSignInScreen extends Activity {
    /** The activity it stands in for. */
    static final String REPLACES = "com.google.android.gms.auth.api.signin.internal.SignInHubActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object section = Seed.section("googleAccount");
        if (!(section instanceof JSONObject)) {
            System.out.println("Google sign-in: cancelled (the seed has no googleAccount)");
            setResult(RESULT_CANCELED, new Intent().putExtra("googleSignInStatus",
                    new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
            finish();
            return;
        }
        JSONObject seeded = (JSONObject) section;
        String email = seeded.optString("email", null);
        String id = seeded.optString("id", email);
        try {
            // Google's ID token is a JWT whose payload names the account; the Auth stand-in reads it.
            JSONObject claims = new JSONObject().put("sub", id).put("email", email).put("name", seeded.optString("name", null));
            String token = base64("{\"alg\":\"none\"}") + "." + base64(claims.toString()) + ".stand-in";
            JSONObject account = new JSONObject().put("id", id).put("tokenId", token).put("email", email)
                    .put("displayName", seeded.optString("name", null))
                    .put("expirationTime", String.valueOf(Long.MAX_VALUE / 1000)).put("obfuscatedIdentifier", id)
                    .put("grantedScopes", new JSONArray().put("email").put("profile").put("openid"));
            System.out.println("Google sign-in: picked " + email);
            setResult(RESULT_OK, new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(account.toString())));
        } catch (JSONException e) {
            throw new IllegalStateException("the seed's googleAccount", e);
        }
        finish();
    }

    private static String base64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
