/*
 * Implements IResponse with one private REST Assured Response field, which starts null.
 */
package com.pririria.apiframework.rest.response;

import io.restassured.response.Response;

public class RestResponse_delete implements IResponse {
	private Response response = null;
}
