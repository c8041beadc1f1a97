/*
 * Lists four authentication scheme names as enum constants.
 */
package com.pririria.apiframework.rest.auth;

public enum AuthenticationScheme {
  BasicAuthScheme,
  CertAuthScheme,
  OAuth2Scheme,
  OAuthScheme;
}
