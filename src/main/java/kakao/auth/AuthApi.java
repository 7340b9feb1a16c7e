/*
 * Declares the form-encoded calls to the auth server as Retrofit methods: two posts to oauth/token
 * that differ in which grant they carry, and one post to api/agt. Each returns a Call that does
 * nothing until it is executed or enqueued; the two token calls answer with a TokenResponse.
 */
package kakao.auth;

import model.AgtResponse;
import model.TokenResponse;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.POST;

import retrofit2.Call;

/**
 * Form-encoded endpoints of the OAuth server.
 */
public interface AuthApi {

	/**
	 * Exchanges an authorization code for a token.
	 */
	@POST("oauth/token")
	@FormUrlEncoded
	Call<TokenResponse> exchangeCode(
			@Field("client_id") String clientId,
			@Field("android_key_hash") String androidKeyHash,
			@Field("code") String code,
			@Field("redirect_uri") String redirectUri,
			@Field("code_verifier") String codeVerifier,
			@Field("approval_type") String approvalType,
			@Field("grant_type") String grantType);

	/**
	 * Renews a token with a refresh token.
	 */
	@POST("oauth/token")
	@FormUrlEncoded
	Call<TokenResponse> refreshToken(
			@Field("client_id") String clientId,
			@Field("android_key_hash") String androidKeyHash,
			@Field("refresh_token") String refreshToken,
			@Field("approval_type") String approvalType,
			@Field("grant_type") String grantType);

	/**
	 * Trades an access token for an AgtResponse, whose agt field UserInfoCallback passes on to its
	 * caller.
	 */
	@POST("api/agt")
	@FormUrlEncoded
	Call<AgtResponse> requestAgt(@Field("client_id") String clientId, @Field("access_token") String accessToken);
}
