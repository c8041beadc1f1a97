/*
 * Declares an empty marker type that IHTTPBaseDriver extends.
 */
package com.pririria.apiframework;

public interface IAPIDriver
{
}
