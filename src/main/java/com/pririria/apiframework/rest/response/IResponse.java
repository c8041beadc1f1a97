/*
 * Declares an empty marker type for response wrappers.
 */
package com.pririria.apiframework.rest.response;

public interface IResponse {


}
