/*
 * Declares an empty marker type implemented by BasicAuth and PreemptiveBasicAuth.
 */
package com.pririria.apiframework.rest.auth;

public interface IAuthentication {


}
