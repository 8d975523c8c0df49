/*
 * Stand-in for Firebase Authentication's GoogleAuthProvider (firebase-auth is not served here):
 * getCredential() reads the Google account out of the ID token, which Google issues as a JWT
 * (header.payload.signature, payload = base64url JSON with "email", "sub", "name", "picture"). The
 * account is known by its e-mail, else by "sub"; a token that is no JWT names the account itself.
 */
package com.google.firebase.auth;

import android.net.Uri;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        String token = idToken != null ? idToken : accessToken;
        if (token == null || token.isEmpty()) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        JSONObject claims = null;
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                claims = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            } catch (Exception notJwt) {
                claims = null;
            }
        }
        if (claims == null) return new AuthCredential(token, null, null, null);
        String email = claims.has("email") ? claims.optString("email") : null;
        String sub = claims.has("sub") ? claims.optString("sub") : null;
        String account = email != null ? email : sub != null ? sub : token;
        String picture = claims.has("picture") ? claims.optString("picture") : null;
        return new AuthCredential(account, email, claims.has("name") ? claims.optString("name") : null,
                picture == null ? null : Uri.parse(picture));
    }
}
