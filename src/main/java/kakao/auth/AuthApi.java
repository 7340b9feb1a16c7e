package kakao.auth;

import model.AgtResponse;
import model.TokenResponse;

import webapi.FormEncoded;
import webapi.FormField;
import webapi.Post;

import webcall.ApiCall;

/**
 * Form-encoded endpoints of the OAuth server.
 */
public interface AuthApi {

	/**
	 * Exchanges an authorization code for a token.
	 */
	@Post("oauth/token")
	@FormEncoded
	ApiCall<TokenResponse> exchangeCode(
			@FormField("client_id") String clientId,
			@FormField("android_key_hash") String androidKeyHash,
			@FormField("code") String code,
			@FormField("redirect_uri") String redirectUri,
			@FormField("code_verifier") String codeVerifier,
			@FormField("approval_type") String approvalType,
			@FormField("grant_type") String grantType);

	/**
	 * Renews a token with a refresh token.
	 */
	@Post("oauth/token")
	@FormEncoded
	ApiCall<TokenResponse> refreshToken(
			@FormField("client_id") String clientId,
			@FormField("android_key_hash") String androidKeyHash,
			@FormField("refresh_token") String refreshToken,
			@FormField("approval_type") String approvalType,
			@FormField("grant_type") String grantType);

	/**
	 * Posts the client id and an access token as form fields and returns an AgtResponse. Unlike
	 * the token calls, it sends no key hash, approval type or grant type.
	 */
	@Post("api/agt")
	@FormEncoded
	ApiCall<AgtResponse> requestAgt(@FormField("client_id") String clientId, @FormField("access_token") String accessToken);
}
